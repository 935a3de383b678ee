/*
 * Binds an ObdControlServiceNeeds model object to a form with one integer entry for its test id.
 * createFields builds the field and must run before refreshFields or updateModel, because both
 * dereference it. refreshFields copies the subject's value into the field, and updateModel writes
 * an edited value back into the subject unless the READ_ONLY style is set.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ObdControlServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * AUTOSAR Class 'ObdControlServiceNeeds'
 */
public class ObdControlServiceNeedsController extends ABController<ObdControlServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    // Autosar Class ObdControlServiceNeeds
    protected TextField testIdField;

    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ObdControlServiceNeedsController()
    {
        // Delegates to the style constructor with ABStyles.DEFAULT.
        this(ABStyles.DEFAULT);
    }

    public ObdControlServiceNeedsController(int style)
    {
        // Stored in the inherited style bits; hasStyle reads them, for example to block writes in
        // updateModel.
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    @Override
    public CompositeField createFields()
    {
        // A radix chooser field lets the integer be typed in a chosen base, and
        // installAutosarDocumentation attaches the text of the testId attribute.
        testIdField = new TextWithRadixChooserField("Test Id");
        installAutosarDocumentation(testIdField, ObdControlServiceNeeds.class, "testId");

        CompositeField fields = new CompositeField("Common Setting", testIdField);
        return fields;
    }

    @Override
    public void refreshFields()
    {
        // Guard
        if (subject == null)
        {
            // Without a subject the fields keep what they show, and the superclass refresh is
            // skipped as well.
            return;
        }

        // A missing test id is passed to the field as null instead of being unboxed.
        testIdField.setIntegerValue((subject.getTestId() == null) ? null : subject.getTestId());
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
        if (field == testIdField)
        {
            // The field is matched by identity. Its integer value, which may be null, goes
            // straight into the subject, and true marks the edit as handled.
            subject.setTestId(testIdField.getIntegerValue());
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
        // Gives the context only when it is an ARPackage; any other context yields null.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
