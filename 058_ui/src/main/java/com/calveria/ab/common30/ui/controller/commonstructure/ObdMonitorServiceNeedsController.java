/*
 * Presents the on-board monitor id, test id and unit-and-scaling id of an ObdMonitorServiceNeeds
 * object as three integer fields. createFields builds the fields and must be called before
 * refreshFields or updateModel, because both methods dereference them. refreshFields copies the
 * three model values into the fields, and then the superclass refresh runs. updateModel lets the
 * superclass handle the field first, then returns false for read-only controllers, and otherwise
 * writes the single changed value back and returns true.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ObdMonitorServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * AUTOSAR Class 'ObdMonitorServiceNeeds'
 */
public class ObdMonitorServiceNeedsController extends ABController<ObdMonitorServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    // Autosar Class ObdMonitorServiceNeeds
    protected TextField onBoardMonitorIdField;
    protected TextField testIdField;
    protected TextField unitAndScalingIdField;

    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ObdMonitorServiceNeedsController()
    {
        // Uses ABStyles.DEFAULT when no style is given.
        this(ABStyles.DEFAULT);
    }

    public ObdMonitorServiceNeedsController(int style)
    {
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    @Override
    public CompositeField createFields()
    {
        // Each attribute gets a radix chooser field, so the ids can be entered in a chosen base;
        // the documentation key matches the model attribute name.
        onBoardMonitorIdField = new TextWithRadixChooserField("On Board Monitor Id");
        installAutosarDocumentation(onBoardMonitorIdField, ObdMonitorServiceNeeds.class, "onBoardMonitorId");

        testIdField = new TextWithRadixChooserField("Test Id");
        installAutosarDocumentation(testIdField, ObdMonitorServiceNeeds.class, "testId");

        unitAndScalingIdField = new TextWithRadixChooserField("Unit And Scaling Id");
        installAutosarDocumentation(unitAndScalingIdField, ObdMonitorServiceNeeds.class, "unitAndScalingId");

        // The constructor order of the three fields sets their order inside the "Common Setting"
        // group.
        CompositeField fields = new CompositeField("Common Setting", onBoardMonitorIdField, testIdField,
                unitAndScalingIdField);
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

        // Each getter result is forwarded as is; a null value stays null instead of being unboxed.
        onBoardMonitorIdField.setIntegerValue((subject.getOnBoardMonitorId() == null) ? null : subject.getOnBoardMonitorId());
        testIdField.setIntegerValue((subject.getTestId() == null) ? null : subject.getTestId());
        unitAndScalingIdField
                .setIntegerValue((subject.getUnitAndScalingId() == null) ? null : subject.getUnitAndScalingId());
        // Runs after the local fields are filled, and only when a subject exists.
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
        if (field == onBoardMonitorIdField)
        {
            // The integer value is forwarded without a range check, so a cleared field sets the
            // attribute to null.
            subject.setOnBoardMonitorId(onBoardMonitorIdField.getIntegerValue());
            return true;
        }
        if (field == testIdField)
        {
            subject.setTestId(testIdField.getIntegerValue());
            return true;
        }
        if (field == unitAndScalingIdField)
        {
            subject.setUnitAndScalingId(unitAndScalingIdField.getIntegerValue());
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
        // Only an ARPackage context is returned; anything else results in null.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
