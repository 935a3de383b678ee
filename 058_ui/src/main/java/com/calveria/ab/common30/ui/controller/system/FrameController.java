/*
 * Edits a Frame through a frame-length field and a list of PDU-to-frame mappings. createFields
 * builds both fields, adding list actions only when the READ_ONLY style is absent; refreshFields
 * loads the subject's length and mappings, and updateModel writes one changed field back. New
 * mappings are created for the current frame in the package from getARPackage, which takes it from
 * the controller context.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * This controller is used to edit objects of type Frame.
 */
public class FrameController extends ABController<Frame> {

    /**
     * Assigned only in createFields; refreshFields and updateModel read it, so createFields must
     * run first.
     */
    protected TextField frameLengthField;

    protected ListField<PduToFrameMapping> pduToFrameMappingsField;

    /**
     * Default constructor.
     */
    public FrameController() {
        // Delegates to the style constructor with the DEFAULT style.
        this(ABStyles.DEFAULT);
    }

    /**
     * Constructor with a given style.
     * 
     * @param style
     */
    public FrameController(int style) {
        this.style = style;
    }

    /**
     * This method build the fields that will be displayed in the dialog.
     * 
     * @see com.calveria.ab.common30.ui.controller.ABController#createFields()
     */
    @Override
    public CompositeField createFields() {

        // The frame length is exchanged with the model as an integer through setIntegerValue and
        // getIntegerValue.
        frameLengthField = new TextWithRadixChooserField("Frame Length (byte)");
        installAutosarDocumentation(frameLengthField, Frame.class, "frameLength");

        pduToFrameMappingsField = new ListField<PduToFrameMapping>("Pdu To Frame Mappings") {

            @Override
            public String getText(PduToFrameMapping e) {
                return e.getShortName();
            }
        };
        if (!hasStyle(ABStyles.READ_ONLY)) {
            new ListFieldStandardActions<PduToFrameMapping>(pduToFrameMappingsField) {

                @Override
                public boolean canAdd() {
                    // Adding follows the field's enabled state.
                    return (pduToFrameMappingsField.isEnabled());
                }

                @Override
                public String getAddActionLabel() {
                    // Replaces the default label of the add action.
                    return "Map Pdu\u2026";
                }

                @Override
                public List<PduToFrameMapping> addElements() {
                    try {
                        // Mappings are created for the frame being edited, in the package derived
                        // from the controller context, using the controller's dialog utility.
                        return PduToFrameMapping_ExtendedApi.createSeveralPduToFrameMappings(FrameController.this.getSubject(),
                                FrameController.this.getARPackage(), FrameController.this.dialogUtil);
                    } catch (OperationCanceledException ex) {
                        return null;
                    }
                }
            }.addAddButton().addRemoveButton().addUpDownButtons();
        }
        pduToFrameMappingsField.setNumLines(6);
        pduToFrameMappingsField.setMultiple(true);
        pduToFrameMappingsField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(pduToFrameMappingsField, Frame.class, "pduToFrameMappings");

        CompositeField result = new CompositeField("Common Setting", new IField[] { frameLengthField, pduToFrameMappingsField });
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
        if (subject == null) {
            return;
        }
        // A frame with no length passes null to the field.
        frameLengthField.setIntegerValue(subject.getFrameLength() == null ? null : subject.getFrameLength());
        pduToFrameMappingsField.setValue(subject.getPduToFrameMappings());
        if (pduToFrameMappingsField.getSelection() == null) {
            pduToFrameMappingsField.setSelection(null);
        }
        super.refreshFields();
    }

    /**
     * This method update the model with the values retrieved from the controls.
     * 
     * @see com.calveria.ab.common30.ui.controller.ABController#updateModel(com.calveria.eclipse.dialogs.IField)
     */
    @Override
    public boolean updateModel(IField field) {
        if (super.updateModel(field)) {
            return true;
        }
        // In READ_ONLY style no change reaches the model.
        if (hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }
        if (field == frameLengthField) {
            // Whatever integer the field holds, including none, becomes the frame's length.
            subject.setFrameLength(frameLengthField.getIntegerValue());
            return true;
        }
        if (field == pduToFrameMappingsField) {
            // Clearing and refilling keeps the subject's own list object and takes the order shown
            // in the field.
            subject.getPduToFrameMappings().clear();
            subject.getPduToFrameMappings().addAll(pduToFrameMappingsField.getValue());
            return true;
        }
        return false;
    }

    /**
     * This method return the ARPackage that holds the controller context.
     */
    protected ARPackage getARPackage() {
        // If the context is neither an ARPackage nor a Frame, the result is null, and that null is
        // what the add action passes on.
        ARPackage holedARPackage = null;
        if (getControllerContext() instanceof ARPackage) {
            holedARPackage = (ARPackage) getControllerContext();
        } else if (getControllerContext() instanceof Frame) {
            holedARPackage = ((Frame) getControllerContext()).getARPackage();
        }
        return holedARPackage;
    }
}
