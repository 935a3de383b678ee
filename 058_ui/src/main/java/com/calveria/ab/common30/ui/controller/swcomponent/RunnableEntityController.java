/*
 * Edits a RunnableEntity's symbol and its lists of read and written inter-runnable variables
 * through dialog fields. createFields builds the fields and picks which ones to show from the
 * style. refreshFields copies the subject into the fields, and updateModel writes an edited field
 * back into the subject. The symbol checkbox, refreshSymbolField and two per-subject caches
 * together decide whether the symbol mirrors the short name or keeps a typed value. The Add
 * dialogs and New buttons work on the internal behavior given to setCurrentInternalBehavior, so it
 * must be set before they are used.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunnableEntityController extends ABController<RunnableEntity> {

    public CheckBoxField symbolSameAsShortnameField;

    protected TextField symbolField;

    /**
     * Remembers, per RunnableEntity, the checkbox state last chosen for it, so refreshSymbolField
     * can restore that state when the entity is shown again.
     */
    protected Map<RunnableEntity, Boolean> symbolCache = new HashMap<RunnableEntity, Boolean>();

    /**
     * Remembers, per RunnableEntity, the symbol last typed by hand. Unticking the checkbox puts
     * this value back into the model, or null if nothing was typed for that entity, since
     * HashMap.get returns null for a missing key.
     */
    protected Map<RunnableEntity, String> symbolValueCache = new HashMap<RunnableEntity, String>();

    protected ListField<InterRunnableVariable> readVariablesField;

    protected ListField<InterRunnableVariable> writtenVariablesField;

    /**
     * Supplies the variables offered by the Add dialogs and owns the variables made by New. It
     * stays null until setCurrentInternalBehavior is called.
     */
    protected InternalBehavior currentInternalBehavior;

    /**
     * Static, so every instance shares it: the last checkbox choice becomes the starting checkbox
     * value of controllers created afterwards.
     */
    protected static boolean symbolSameAsShortName = true;

    /**
     * Instantiates a new runnable entity controller.
     */
    public RunnableEntityController() {
        this(ABStyles.DEFAULT);
    }

    /**
     * Instantiates a new runnable entity controller.
     * 
     * @param style
     *            the style
     */
    public RunnableEntityController(int style) {
        this.style = style;
    }

    @Override
    public CompositeField createFields() {
        // Ticking copies the short name into the symbol and disables the symbol field. Unticking
        // restores the cached hand-typed symbol and enables the field. Either way the choice is
        // stored in the shared static flag.
        symbolSameAsShortnameField = new CheckBoxField("Symbol same as shortname", symbolSameAsShortName) {

            @Override
            public void setValue(Boolean v) {
                super.setValue(v);
                if (symbolSameAsShortnameField.getValue()) {
                    getSubject().setSymbol(getSubject().getShortName());
                    symbolField.setEnabled(false);

                } else {
                    if (getSubject() != null) {
                        getSubject().setSymbol(symbolValueCache.get(getSubject()));
                    }
                    symbolField.setEnabled(true);
                }
                symbolSameAsShortName = symbolSameAsShortnameField.getValue();
            }

        };

        symbolField = new TextField("Symbol");
        installAutosarDocumentation(symbolField, RunnableEntity.class, "symbol");
        // Accepts only letters, digits and underscores. The pattern uses *, so an empty symbol
        // also passes.
        symbolField.setValidator(new RegexValidator("[a-zA-Z0-9_]*", "Symbol must be a valid C name.", IMessageProvider.ERROR));

        readVariablesField = new ListField<InterRunnableVariable>("Read Variables") {

            @Override
            public String getText(InterRunnableVariable element) {
                return element.getShortName();
            }
        };
        // In READ_ONLY style no New, Add, Remove or ordering buttons are attached, so the list can
        // only be viewed.
        if (!hasStyle(ABStyles.READ_ONLY)) {
            new ListFieldStandardActions<InterRunnableVariable>(readVariablesField) {

                public List<InterRunnableVariable> addElements() {
                    // The picker lists the behavior's variables minus those already read. For
                    // example, with A, B and C in the behavior and A already read, it offers B and
                    // C.
                    ABSelectionController<InterRunnableVariable> controller = new ABSelectionController<InterRunnableVariable>(
                            new InterRunnableVariableController(ABStyles.READ_ONLY)) {

                        @Override
                        public List<InterRunnableVariable> getElements() {
                            List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
                            list.addAll(getCurrentInternalBehavior().getInterRunnableVariables());
                            list.removeAll(RunnableEntityController.this.getSubject().getReadVariables());
                            return list;
                        }
                    };
                    controller.setActionExecuter(getActionExecuter());
                    ABControllerDialog dialog = new ABControllerDialog("Add InterRunnableVariable to RunnableEntity", controller);

                    // Cancelling the dialog adds nothing to the list.
                    if (dialog.open() != Window.OK) {
                        return Collections.emptyList();
                    }
                    return controller.getSelection();
                }

                // Add is enabled only when there is a subject and the controller context holds at
                // least one InterRunnableVariable that the subject does not already read.
                public boolean canAdd() {
                    if (getSubject() == null) {
                        return false;
                    }
                    List<InterRunnableVariable> list = ARPackageUtil.getAllElements(getControllerContext(), InterRunnableVariable.class);
                    list.removeAll(getSubject().getReadVariables());
                    return !list.isEmpty();
                }

                @Override
                public InterRunnableVariable newElement() {
                    // New creates the variable inside the current internal behavior.
                    return InterRunnableVariable_ExtendedApi.createInterRunnableVariable(getCurrentInternalBehavior());
                }
            }.addNewButton().addAddButton().addRemoveButton().addUpDownButtons();

        }

        readVariablesField.setNumLines(6);
        readVariablesField.setMultiple(true);
        readVariablesField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(readVariablesField, RunnableEntity.class, "readVariables");

        writtenVariablesField = new ListField<InterRunnableVariable>("Written Variables") {

            @Override
            public String getText(InterRunnableVariable element) {
                return element.getShortName();
            }
        };
        if (!hasStyle(ABStyles.READ_ONLY)) {
            // Same actions as for the read variables, but filtered against the subject's written
            // variables.
            new ListFieldStandardActions<InterRunnableVariable>(writtenVariablesField) {

                public List<InterRunnableVariable> addElements() {
                    ABSelectionController<InterRunnableVariable> controller = new ABSelectionController<InterRunnableVariable>(
                            new InterRunnableVariableController(ABStyles.READ_ONLY)) {

                        @Override
                        public List<InterRunnableVariable> getElements() {
                            List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
                            list.addAll(getCurrentInternalBehavior().getInterRunnableVariables());
                            list.removeAll(RunnableEntityController.this.getSubject().getWrittenVariables());
                            return list;
                        }
                    };
                    controller.setActionExecuter(getActionExecuter());
                    ABControllerDialog dialog = new ABControllerDialog("Add InterRunnableVariable to RunnableEntity", controller);

                    if (dialog.open() != Window.OK) {
                        return Collections.emptyList();
                    }
                    return controller.getSelection();
                }

                public boolean canAdd() {
                    if (getSubject() == null) {
                        return false;
                    }
                    List<InterRunnableVariable> list = ARPackageUtil.getAllElements(getControllerContext(), InterRunnableVariable.class);
                    list.removeAll(getSubject().getWrittenVariables());
                    return !list.isEmpty();
                }

                @Override
                public InterRunnableVariable newElement() {
                    return InterRunnableVariable_ExtendedApi.createInterRunnableVariable(getCurrentInternalBehavior());
                }
            }.addNewButton().addAddButton().addRemoveButton().addUpDownButtons();

        }

        writtenVariablesField.setNumLines(6);
        writtenVariablesField.setMultiple(true);
        writtenVariablesField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(writtenVariablesField, RunnableEntity.class, "writtenVariables");

        CompositeField fields;
        // Style NONE shows only the two lists. FORM_EDITOR adds the symbol text without the
        // checkbox. Any other style shows both the checkbox and the symbol text.
        if (style == SWT.NONE) {
            fields = new CompositeField("Common Setting", readVariablesField, writtenVariablesField);
        } else {
            if (hasStyle(ABStyles.FORM_EDITOR)) {
                fields = new CompositeField("Common Setting", symbolField, readVariablesField, writtenVariablesField);
            } else {
                fields = new CompositeField("Common Setting", symbolSameAsShortnameField, symbolField, readVariablesField,
                        writtenVariablesField);
            }
        }
        return fields;
    }

    /**
     * Guards refreshFields against re-entry, because refreshSymbolField calls refreshFields again.
     */
    protected boolean refreshing = false;

    @Override
    public void refreshFields() {
        // Trace: updateModel on the checkbox calls refreshSymbolField, which calls refreshFields.
        // With the flag false, that run sets the flag and calls refreshSymbolField once more, and
        // the inner refreshFields call then returns at once because the flag is set.
        if (subject != null && !refreshing) {
            refreshing = true;
            symbolField.setValue(getSubject().getSymbol() == null ? null : getSubject().getSymbol());
            readVariablesField.setValue(getSubject().getReadVariables());
            if (readVariablesField.getSelection() == null) {
                readVariablesField.setSelection(null);
            }
            writtenVariablesField.setValue(getSubject().getWrittenVariables());
            if (writtenVariablesField.getSelection() == null) {
                writtenVariablesField.setSelection(null);
            }

            // Skipped in form-editor style and style NONE, where the checkbox is not laid out.
            if (!hasStyle(ABStyles.FORM_EDITOR) && style != SWT.NONE) {
                refreshSymbolField();
            }
            super.refreshFields();
            refreshing = false;
        }
    }

    @Override
    public boolean updateModel(IField field) {

        // The base class gets the first chance to handle the field. After that, READ_ONLY style
        // stops any write to the model.
        if (super.updateModel(field)) {
            return true;
        }
        if (hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }
        // Stores the choice for this subject and reapplies it. This branch does not return, so it
        // ends at the final return false.
        if (field == symbolSameAsShortnameField) {
            symbolCache.put(getSubject(), symbolSameAsShortnameField.getValue());
            refreshSymbolField();
        }
        if (field == symbolField) {
            subject.setSymbol(symbolField.getValue());
            // In FORM_EDITOR style there is no checkbox, so the typed symbol is not cached for
            // later restoring.
            if (!hasStyle(ABStyles.FORM_EDITOR)) {
                symbolValueCache.put(getSubject(), symbolField.getValue());
            }
            return true;
        } else if (field == readVariablesField) {
            // Empties the model list from the last index down, so each remove(i) hits a valid
            // index. It then refills the list in the field's order, which keeps the up/down
            // ordering.
            for (int i = subject.getReadVariables().size() - 1; i >= 0; i--) {
                subject.getReadVariables().remove(i);
            }
            subject.getReadVariables().addAll(readVariablesField.getValue());
            return true;
        } else if (field == writtenVariablesField) {
            for (int i = subject.getWrittenVariables().size() - 1; i >= 0; i--) {
                subject.getWrittenVariables().remove(i);
            }
            subject.getWrittenVariables().addAll(writtenVariablesField.getValue());
            return true;
        }
        return false;
    }

    /**
     * Gets the aR package.
     * 
     * @return the aR package
     */
    protected ARPackage getARPackage() {
        // Returns null when the controller context is not an ARPackage.
        if (getControllerContext() instanceof ARPackage) {
            return (ARPackage) getControllerContext();
        }
        return null;
    }

    /**
     * Refresh symbol field.
     */
    protected void refreshSymbolField() {
        // A cached per-subject choice overrides the checkbox. Without one, the checkbox keeps its
        // current value, which may come from the shared static flag.
        if ((getSubject() != null) && (symbolCache.get(getSubject()) != null)) {
            symbolSameAsShortnameField.setValue(symbolCache.get(getSubject()).booleanValue());
        }
        if (symbolSameAsShortnameField.getValue()) {
            getSubject().setSymbol(getSubject().getShortName());
            symbolField.setEnabled(false);
        } else {
            if (getSubject() != null) {
                getSubject().setSymbol(symbolValueCache.get(getSubject()));
            }
            symbolField.setEnabled(true);
        }
        // Calls back into refreshFields so the symbol text shows the value just written. The
        // refreshing flag keeps this from looping.
        refreshFields();
    }

    public InternalBehavior getCurrentInternalBehavior() {
        return currentInternalBehavior;
    }

    public void setCurrentInternalBehavior(InternalBehavior currentInternalBehavior) {
        this.currentInternalBehavior = currentInternalBehavior;
    }
}
