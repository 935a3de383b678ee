/*
 * Edits a SenderReceiverInterface: its isService flag and its ordered lists of data elements and
 * mode groups. createFields builds a checkbox and two list fields, adding New, Remove and up/down
 * buttons unless the style is READ_ONLY. refreshFields loads the subject into the fields, and
 * updateModel replaces the matching model value with the field's content. New elements are created
 * against the interface after its package has been set from the controller context.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

public class SenderReceiverInterfaceController extends ABController<SenderReceiverInterface> {

    protected CheckBoxField isServiceField;

    protected ListField<DataElementPrototype> dataElementsField;

    protected ListField<ModeDeclarationGroupPrototype> modeGroupsField;

    /**
     * Instantiates a new sender receiver interface controller.
     */
    public SenderReceiverInterfaceController() {
        this(ABStyles.DEFAULT);
    }

    /**
     * Instantiates a new sender receiver interface controller.
     * 
     * @param style
     *            the style
     */
    public SenderReceiverInterfaceController(int style) {
        this.style = style;
    }

    @Override
    public CompositeField createFields() {

        dataElementsField = new ListField<DataElementPrototype>("Data Elements") {

            @Override
            public String getText(DataElementPrototype element) {
                return element.getShortName();
            }
        };

        // The starting value is read from the subject at creation time; it is false when there is
        // no subject or the flag is unset.
        isServiceField = new CheckBoxField("Is service", subject == null ? false
                : subject.getIsService() == null ? false : subject.getIsService().booleanValue());
        installAutosarDocumentation(isServiceField, SenderReceiverInterface.class, "isService");
        if (!hasStyle(ABStyles.READ_ONLY)) {
            // No Add button is attached here, so elements can only be created new, removed or
            // reordered.
            new ListFieldStandardActions<DataElementPrototype>(dataElementsField) {

                // New is offered only while the list field is enabled.
                public boolean canNew() {
                    return dataElementsField.isEnabled();
                }

                @Override
                public DataElementPrototype newElement() {
                    // The interface gets the context package before the helper creates the
                    // element. If the helper returns null, the package link is cleared again.
                    subject.setARPackage(getARPackage());
                    DataElementPrototype newDEP = DataElementPrototype_ExtendedApi.createDataElement(subject);
                    if (newDEP == null) {
                        subject.setARPackage(null);
                    }
                    return newDEP;
                }

            }.addNewButton().addRemoveButton().addUpDownButtons();
        }

        dataElementsField.setNumLines(6);
        dataElementsField.setMultiple(true);
        dataElementsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(dataElementsField, SenderReceiverInterface.class, "dataElements");

        modeGroupsField = new ListField<ModeDeclarationGroupPrototype>("Mode Groups") {

            @Override
            public String getText(ModeDeclarationGroupPrototype element) {
                return element.getShortName();
            }
        };

        if (!hasStyle(ABStyles.READ_ONLY)) {
            // Same pattern as for the data elements, applied to mode declaration group prototypes.
            new ListFieldStandardActions<ModeDeclarationGroupPrototype>(modeGroupsField) {

                public boolean canNew() {
                    return modeGroupsField.isEnabled();
                }

                @Override
                public ModeDeclarationGroupPrototype newElement() {
                    subject.setARPackage(getARPackage());
                    ModeDeclarationGroupPrototype newMDGP = ModeDeclarationGroupPrototype_ExtendedApi.createModeDeclarationGroupPrototype(subject);
                    if (newMDGP == null) {
                        subject.setARPackage(null);
                    }
                    return newMDGP;
                }
            }.addNewButton().addRemoveButton().addUpDownButtons();
        }
        modeGroupsField.setNumLines(6);
        modeGroupsField.setMultiple(true);
        modeGroupsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(modeGroupsField, SenderReceiverInterface.class, "modeGroups");

        CompositeField fields = new CompositeField("Common Setting", isServiceField, dataElementsField, modeGroupsField);
        return fields;
    }

    @Override
    public void refreshFields() {
        // An unset isService shows as unticked.
        isServiceField.setValue(subject.getIsService() == null ? false
                : subject.getIsService().booleanValue());
        dataElementsField.setValue(subject.getDataElements());
        if (dataElementsField.getSelection() == null) {
            dataElementsField.setSelection(null);
        }
        modeGroupsField.setValue(subject.getModeGroups());
        if (modeGroupsField.getSelection() == null) {
            modeGroupsField.setSelection(null);
        }
        super.refreshFields();
    }

    @Override
    public boolean updateModel(IField field) {

        // The base class handles the field first. After that, READ_ONLY style blocks any model
        // change.
        if (super.updateModel(field)) {
            return true;
        }
        if (hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }
        if (field == isServiceField) {
            subject.setIsService(isServiceField.getValue());
            return true;
        } else if (field == dataElementsField) {
            // Clears and refills the model list from the field, so it ends up holding exactly the
            // field's elements in their displayed order.
            subject.getDataElements().clear();
            subject.getDataElements().addAll(dataElementsField.getValue());
            return true;
        } else if (field == modeGroupsField) {
            subject.getModeGroups().clear();
            subject.getModeGroups().addAll(modeGroupsField.getValue());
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
}
