/*
 * Shows the value specifications of a RecordSpecification as a list, with an Edit action that
 * opens a nested ValueSpecificationController in a dialog for the selected entry. When the subject
 * has changed since the last refresh, refreshElementListField goes through the action executer.
 * For each element of the subject's RecordType that has no specification with the same short name,
 * it adds a default value specification named after that element. The list is the only field, and
 * updateModel never reports a model change.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.swt.actions.Action;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

import java.util.Objects;

/**
 * Controller RecordSpecification extension
 */
public class RecordSpecificationController extends ABController<RecordSpecification> {

    /**
     * Displays getSubject().getElements() directly, so entries added by refreshElementListField
     * show up on the next setValue.
     */
    protected ListField<ValueSpecification> elementListField;
    protected CompositeField compositeField;
    protected SectionField elementSectionField;

    @Override
    public CompositeField createFields() {
        elementListField = new ListField<ValueSpecification>("Elements") {

            @Override
            public String getText(ValueSpecification element) {
                // Each entry is labelled with PrintService's rendering of the value specification.
                return PrintService.instance.print(element);
            }
        };
        elementListField.setActionExecuter(getActionExecuter());
        elementListField.addAction(new Action.Stub("Edit…") {

            public int getVisibility() {
                // Edit is disabled while nothing is selected, so run() can rely on a non-null
                // selection.
                return elementListField.getSelection() != null ? Action.VISIBLE : Action.DISABLED;
            }

            public void run() {
                ValueSpecificationController controller = new ValueSpecificationController();
                // The nested controller gets this controller's context and action executer, so its
                // edits go through the same executer.
                controller.setContext(getControllerContext());
                controller.setActionExecuter(getActionExecuter());
                ABControllerDialog dialog = new ABControllerDialog("Edit " + elementListField.getSelection().getShortName(), controller);
                dialog.setSubject(elementListField.getSelection());
                // Any dialog result other than Window.OK aborts the action with
                // OperationCanceledException, so the list is not refreshed.
                if (dialog.open() != Window.OK) {
                    throw new OperationCanceledException();
                }
                // Passing true redraws the labels, so a changed value shows up in the list.
                elementListField.refresh(true);
            }
        });
        compositeField = new CompositeField("RecordSpecification", new IField[] { elementListField });
        return compositeField;
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            elementListField.setValue(null);
        } else {
            compositeField.setEnabled(true);
            refreshElementListField();
        }
        // Called last, after refreshElementListField has read subjectchangedSinceLastRefresh.
        super.refreshFields();
    }

    protected void refreshElementListField() {
        // The fill-in runs only after a subject change, not on every refresh or selection change.
        if (subjectchangedSinceLastRefresh) {

            getActionExecuter().executeAction(new Action.Stub() {

                @Override
                public void run() {
                    // If the type is not a RecordType, no specifications are added.
                    if (getSubject().getType() instanceof RecordType) {
                        RecordType type = (RecordType) getSubject().getType();
                        // Look for unspecified element
                        for (RecordElement element : type.getElements()) {
                            boolean founded = false;
                            for (ValueSpecification specification : getSubject().getElements()) {
                                // Names are matched with Objects.equals, so two null names count
                                // as a match. Because new specifications are appended to the same
                                // list being searched, two record elements with the same name
                                // yield only one specification.
                                if (Objects.equals(specification.getShortName(), element.getShortName())) {
                                    founded = true;
                                    break;
                                }
                            }
                            if (!founded) {
                                // Create specification
                                ValueSpecification newSpecification = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(element.getType());
                                // The copied short name is what later refreshes match on, so this
                                // element is not filled in again.
                                newSpecification.setShortName(element.getShortName());
                                getSubject().getElements().add(newSpecification);
                            }
                        }
                    }
                }
            });
        }
        // The list is reset from the model on every refresh, whether or not anything was added.
        elementListField.setValue(getSubject().getElements());
    }

    @Override
    public boolean updateModel(IField field) {
        // A selection change in the list only re-runs the refresh; no model change is reported.
        if (field == elementListField) {
            refreshElementListField();
            return false;
        }
        return false;
    }

    @Override
    public void setSubject(RecordSpecification subject) {
        // Filter subject class
        if (RecordSpecification.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }
}
