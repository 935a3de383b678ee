/*
 * Edits an ObdPidServiceNeeds object: its data length and parameter id as integers, and its
 * standard as plain text. createFields creates the three fields and must precede refreshFields and
 * updateModel, which use them. refreshFields copies the model values into the fields, using
 * integer setters for the numeric ones and setValue for the text. updateModel writes one changed
 * field back into the subject, unless the superclass has already handled it or the READ_ONLY style
 * is set.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ObdPidServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * AUTOSAR Class 'ObdPidServiceNeeds'
 */
public class ObdPidServiceNeedsController extends ABController<ObdPidServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    // Autosar Class ObdPidServiceNeeds
    protected TextField dataLengthField;
    protected TextField parameterIdField;
    protected TextField standardField;

    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ObdPidServiceNeedsController()
    {
        // Delegates with ABStyles.DEFAULT.
        this(ABStyles.DEFAULT);
    }

    public ObdPidServiceNeedsController(int style)
    {
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    @Override
    public CompositeField createFields()
    {
        // The numeric attributes use radix chooser fields, and each one gets the documentation of
        // its attribute.
        dataLengthField = new TextWithRadixChooserField("Data Length");
        installAutosarDocumentation(dataLengthField, ObdPidServiceNeeds.class, "dataLength");

        parameterIdField = new TextWithRadixChooserField("Parameter Id");
        installAutosarDocumentation(parameterIdField, ObdPidServiceNeeds.class, "parameterId");

        // Standard is held as text, so it uses a plain TextField with no radix choice.
        standardField = new TextField("Standard");
        installAutosarDocumentation(standardField, ObdPidServiceNeeds.class, "standard");

        CompositeField fields = new CompositeField("Common Setting", dataLengthField, parameterIdField, standardField);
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

        // Missing integers are passed on as null rather than unboxed.
        dataLengthField.setIntegerValue((subject.getDataLength() == null) ? null : subject.getDataLength());
        parameterIdField.setIntegerValue((subject.getParameterId() == null) ? null : subject.getParameterId());
        // The standard goes in through setValue as a string, unlike the integer setters used
        // above.
        standardField.setValue((subject.getStandard() == null) ? null : subject.getStandard());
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
            // The field is matched by identity, and its possibly null integer is stored in the
            // subject.
            subject.setDataLength(dataLengthField.getIntegerValue());
            return true;
        }
        if (field == parameterIdField)
        {
            subject.setParameterId(parameterIdField.getIntegerValue());
            return true;
        }
        if (field == standardField)
        {
            // The text is read back with getValue and stored as it is.
            subject.setStandard(standardField.getValue());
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
        // Returns the context only if it is an ARPackage; otherwise returns null.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
