/*
 * Edits the data length and info type of an ObdInfoServiceNeeds object through two integer fields.
 * createFields creates both fields and groups them, and must run before refreshFields and
 * updateModel, which use them. refreshFields pushes the subject's two values into the fields.
 * updateModel first offers the edited field to the superclass, then refuses writes when the
 * READ_ONLY style is set, and otherwise stores the value of whichever field changed.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ObdInfoServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * AUTOSAR Class 'ObdInfoServiceNeeds'
 */
public class ObdInfoServiceNeedsController extends ABController<ObdInfoServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    // Autosar Class ObdInfoServiceNeeds
    protected TextField dataLengthField;
    protected TextField infoTypeField;

    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ObdInfoServiceNeedsController()
    {
        // Delegates with ABStyles.DEFAULT as the style.
        this(ABStyles.DEFAULT);
    }

    public ObdInfoServiceNeedsController(int style)
    {
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    @Override
    public CompositeField createFields()
    {
        // Both attributes are integers, so each gets a radix chooser field and the documentation
        // of its own attribute name.
        dataLengthField = new TextWithRadixChooserField("Data Length");
        installAutosarDocumentation(dataLengthField, ObdInfoServiceNeeds.class, "dataLength");

        infoTypeField = new TextWithRadixChooserField("Info Type");
        installAutosarDocumentation(infoTypeField, ObdInfoServiceNeeds.class, "infoType");

        // The fields appear in this order under the "Common Setting" group.
        CompositeField fields = new CompositeField("Common Setting", dataLengthField, infoTypeField);
        return fields;
    }

    @Override
    public void refreshFields()
    {
        // Guard
        if (subject == null)
        {
            return;
        }

        // Null values pass through unchanged, so an unset attribute leaves its field without a
        // number rather than failing on unboxing.
        dataLengthField.setIntegerValue((subject.getDataLength() == null) ? null : subject.getDataLength());
        infoTypeField.setIntegerValue((subject.getInfoType() == null) ? null : subject.getInfoType());
        super.refreshFields();
    }

    @Override
    public boolean updateModel(IField field)
    {
        // 1. Superclass
        if (super.updateModel(field))
            return true;

        // 2. Guard
        if (hasStyle(ABStyles.READ_ONLY))
            return false;

        // 3. Local
        if (field == dataLengthField)
        {
            // A cleared field hands null to the setter.
            subject.setDataLength(dataLengthField.getIntegerValue());
            return true;
        }
        if (field == infoTypeField)
        {
            subject.setInfoType(infoTypeField.getIntegerValue());
            return true;
        }

        // 4. Not concerned
        return false;
    }

    // /////////////////////////////////////////////////////////////
    // Service Method
    // /////////////////////////////////////////////////////////////

    /**
     * Get the AutosarPackage parent to this Object. May return null
     */
    protected ARPackage getARPackage()
    {
        // Returns null unless the controller context is an ARPackage.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
