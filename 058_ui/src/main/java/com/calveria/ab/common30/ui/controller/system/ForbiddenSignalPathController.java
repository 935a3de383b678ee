/*
 * Edits a ForbiddenSignalPath through three list fields: physical channels, signals and
 * operations. createFields builds the lists and, unless the READ_ONLY style is set, attaches add,
 * new, remove and reorder actions to them. refreshFields copies the subject's three lists into the
 * fields, and updateModel writes one changed field back by clearing and refilling the matching
 * list on the subject. getARPackage and getSystem supply the package and system used to create new
 * signals and operations, taken from the controller context, the constructor's system, or the
 * first element already in a list. Removal from signals and operations is offered only while the
 * two lists together hold more than one element.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.signalpaths.ForbiddenSignalPath;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcOperationArguments_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * This controller is used to edit objects of type ForbiddenSignalPath.
 */
public class ForbiddenSignalPathController extends ABController<ForbiddenSignalPath> {

    /**
     * Assigned only in createFields, so refreshFields, updateModel, getARPackage and getSystem all
     * need createFields to have run first.
     */
    protected ListField<PhysicalChannel> physicalChannelsField;

    protected ListField<SwcToSwcSignal> signalsField;

    protected ListField<SwcToSwcOperationArguments> operationsField;

    /**
     * Set only by the system constructor; when non-null, getSystem returns it instead of deriving
     * a system from the lists.
     */
    protected autosar3x.system.System sys;

    /**
     * Default constructor.
     */
    public ForbiddenSignalPathController() {
        // Delegates to the style constructor, so the default controller has the DEFAULT style and
        // no system.
        this(ABStyles.DEFAULT);
    }

    /**
     * Constructor for the given system.
     */
    public ForbiddenSignalPathController(autosar3x.system.System sys) {
        // The only constructor that sets sys; it does not assign style.
        this.sys = sys;
    }

    /**
     * Constructor with a given style.
     * 
     * @param style
     */
    public ForbiddenSignalPathController(int style) {
        this.style = style;
    }

    /**
     * This method build the fields that will be displayed in the dialog.
     * 
     * @see com.calveria.ab.common30.ui.controller.ABController#createFields()
     */
    @Override
    public CompositeField createFields() {

        physicalChannelsField = new ListField<PhysicalChannel>("Physical Channels") {

            @Override
            public String getText(PhysicalChannel e) {
                return e.getShortName();
            }
        };
        // In READ_ONLY style the list is shown without any action buttons, and updateModel also
        // refuses changes.
        if (!hasStyle(ABStyles.READ_ONLY)) {
            new ListFieldStandardActions<PhysicalChannel>(physicalChannelsField) {

                @Override
                public boolean canAdd() {
                    // Without a subject there is no channel list to filter against, so adding is
                    // disabled.
                    if (ForbiddenSignalPathController.this.getSubject() == null) {
                        return false;
                    }
                    // Candidates are every PhysicalChannel found from the controller context,
                    // minus those already on the path. For example, with channels A, B and C where
                    // the path holds A and C, only B remains and adding is enabled; if the path
                    // holds all three, adding is disabled.
                    List<PhysicalChannel> possibleValueList = ARPackageUtil.getAllElements(ForbiddenSignalPathController.this.getControllerContext(), PhysicalChannel.class);
                    possibleValueList.removeAll(ForbiddenSignalPathController.this.getSubject().getPhysicalChannels());
                    return !possibleValueList.isEmpty();
                }

                @Override
                public List<PhysicalChannel> addElements() {
                    ABSelectionController<PhysicalChannel> selController = new ABSelectionController<PhysicalChannel>() {

                        @Override
                        public List<PhysicalChannel> getElements() {
                            // Recomputed when the selection dialog asks for its elements, so it
                            // reflects the subject's channels at that moment.
                            List<PhysicalChannel> possibleValueList = ARPackageUtil.getAllElements(ForbiddenSignalPathController.this.getControllerContext(),
                                    PhysicalChannel.class);
                            possibleValueList.removeAll(ForbiddenSignalPathController.this.getSubject().getPhysicalChannels());
                            return possibleValueList;
                        }
                    };
                    selController.setActionExecuter(ForbiddenSignalPathController.this.getActionExecuter());
                    ABControllerDialog dlg = new ABControllerDialog("Add PhysicalChannel to ForbiddenSignalPath", selController);
                    // Cancelling or closing the dialog returns an empty list, so nothing is added.
                    if (dlg.open() != Window.OK) {
                        return Collections.emptyList();
                    }
                    return selController.getSelection();
                }

            }.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
        }
        physicalChannelsField.setNumLines(6);
        physicalChannelsField.setMultiple(true);
        // The channel list must hold at least one element to pass validation.
        physicalChannelsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(physicalChannelsField));
        physicalChannelsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(physicalChannelsField, ForbiddenSignalPath.class, "physicalChannels");

        signalsField = new ListField<SwcToSwcSignal>("Signals") {

            @Override
            public String getText(SwcToSwcSignal e) {
                return PrintService.instance.print(e);
            }
        };
        if (!hasStyle(ABStyles.READ_ONLY)) {
            new ListFieldStandardActions<SwcToSwcSignal>(signalsField) {

                @Override
                public boolean canAdd() {
                    // Adding follows the field's enabled state rather than checking for
                    // candidates.
                    return signalsField.isEnabled();
                }

                @Override
                public List<SwcToSwcSignal> addElements() {
                    // New signals are created in the package and system derived below; either
                    // value is null when nothing can be derived from the context, the constructor
                    // or the lists.
                    return SwcToSwcSignal_ExtendedApi.createSeveralSwcToSwcSignals(ForbiddenSignalPathController.this.getARPackage(),
                            ForbiddenSignalPathController.this.getSystem());
                }

                @Override
                public boolean canRemove() {
                    // If either list has no value, the combined count cannot be taken and removal
                    // is allowed. Otherwise the two lists together must hold more than one
                    // element: 1 signal and 0 operations gives 1, so removal is disabled; 1 and 1
                    // gives 2, so removal is enabled.
                    if ((signalsField.getValue() == null) || (operationsField.getValue() == null)) {
                        return true;
                    }
                    return ((signalsField.getValue().size() + operationsField.getValue().size()) > 1);
                }
            }.addAddButton().addRemoveButton().addUpDownButtons();
        }
        signalsField.setNumLines(6);
        signalsField.setMultiple(true);
        signalsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(signalsField));
        signalsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(signalsField, ForbiddenSignalPath.class, "signals");

        operationsField = new ListField<SwcToSwcOperationArguments>("Operations") {

            @Override
            public String getText(SwcToSwcOperationArguments e) {
                return UiUtil.getText(e);
            }
        };
        if (!hasStyle(ABStyles.READ_ONLY)) {
            new ListFieldStandardActions<SwcToSwcOperationArguments>(operationsField) {

                @Override
                public boolean canNew() {
                    // Operations are created one at a time through the New button, not chosen
                    // through Add.
                    return operationsField.isEnabled();
                }

                @Override
                public SwcToSwcOperationArguments newElement() {
                    return SwcToSwcOperationArguments_ExtendedApi.createSwcToSwcOperationArguments(ForbiddenSignalPathController.this.getARPackage());
                }

                @Override
                public boolean canRemove() {
                    // Same shared rule as for signals, so the last remaining signal or operation
                    // cannot be removed from either list.
                    if ((signalsField.getValue() == null) || (operationsField.getValue() == null)) {
                        return true;
                    }
                    return ((signalsField.getValue().size() + operationsField.getValue().size()) > 1);
                }
            }.addNewButton().addRemoveButton().addUpDownButtons();
        }
        operationsField.setNumLines(6);
        operationsField.setMultiple(true);
        // Operations get no validator, so an empty operations list passes validation.
        operationsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(operationsField, ForbiddenSignalPath.class, "operations");

        CompositeField result = new CompositeField("Common Setting", new IField[] { physicalChannelsField, signalsField,
                operationsField });
        return result;
    }

    /**
     * This method retrieves from the subject set by setSubject(...) the values to
     * display, then calls super.refreshFields.
     * 
     * @see com.calveria.ab.common30.ui.controller.ABController#refreshFields()
     */
    @Override
    public void refreshFields() {
        // Without a subject the fields keep their current contents and the base refresh is
        // skipped.
        if (subject == null) {
            return;
        }
        operationsField.setValue(subject.getOperations());
        if (operationsField.getSelection() == null) {
            operationsField.setSelection(null);
        }
        physicalChannelsField.setValue(subject.getPhysicalChannels());
        if (physicalChannelsField.getSelection() == null) {
            physicalChannelsField.setSelection(null);
        }
        signalsField.setValue(subject.getSignals());
        if (signalsField.getSelection() == null) {
            signalsField.setSelection(null);
        }
        // The base refresh runs after the three lists have been filled.
        super.refreshFields();
    }

    /**
     * This method update the model with the values retrieved from the controls.
     * 
     * @see com.calveria.ab.common30.ui.controller.ABController#updateModel(com.calveria.eclipse.dialogs.IField)
     */
    @Override
    public boolean updateModel(IField field) {
        // The base class handles the fields it owns first; true means it has already applied this
        // change.
        if (super.updateModel(field)) {
            return true;
        }
        if (hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }
        if (field == operationsField) {
            // Clearing and refilling replaces the contents in place, keeping the subject's own
            // list object and the order shown in the field.
            subject.getOperations().clear();
            subject.getOperations().addAll(operationsField.getValue());
            return true;
        }
        if (field == physicalChannelsField) {
            subject.getPhysicalChannels().clear();
            subject.getPhysicalChannels().addAll(physicalChannelsField.getValue());
            return true;
        }
        if (field == signalsField) {
            subject.getSignals().clear();
            subject.getSignals().addAll(signalsField.getValue());
            return true;
        }
        return false;
    }

    /**
     * Tries sources in a fixed order: the controller context if it is an ARPackage, then the
     * cluster of the first channel, then the system of the first signal's path, then that of the
     * first operation's path. It returns null when all lists are empty and the context is not a
     * package.
     */
    protected ARPackage getARPackage() {
        ARPackage holedARPackage = null;
        if (getControllerContext() instanceof ARPackage) {
            holedARPackage = (ARPackage) getControllerContext();
        } else if (!physicalChannelsField.getValue().isEmpty()) {
            holedARPackage = physicalChannelsField.getValue().get(0).getCommunicationCluster().getARPackage();
        } else if (!signalsField.getValue().isEmpty()) {
            holedARPackage = signalsField.getValue().get(0).getForbiddenSignalPath().getSystemMapping().getSystem().getARPackage();
        } else if (!operationsField.getValue().isEmpty()) {
            holedARPackage = operationsField.getValue().get(0).getForbiddenSignalPath().getSystemMapping().getSystem().getARPackage();
        }
        return holedARPackage;
    }

    /**
     * Prefers the constructor's system, then the system reached through the first signal, then
     * through the first operation; channels are not consulted. It returns null when sys is unset
     * and both lists are empty.
     */
    protected autosar3x.system.System getSystem() {
        autosar3x.system.System system = null;
        if (sys != null) {
            system = sys;
        } else if (!signalsField.getValue().isEmpty()) {
            system = signalsField.getValue().get(0).getForbiddenSignalPath().getSystemMapping().getSystem();
        } else if (!operationsField.getValue().isEmpty()) {
            system = operationsField.getValue().get(0).getForbiddenSignalPath().getSystemMapping().getSystem();
        }
        return system;
    }
}
