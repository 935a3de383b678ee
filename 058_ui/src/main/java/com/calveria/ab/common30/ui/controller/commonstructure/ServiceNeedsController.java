/*
 * Controller for a plain ServiceNeeds object, which adds no attributes of its own. createFields
 * returns an empty "Common Setting" group. refreshFields hands off to the superclass once a
 * subject is set. updateModel returns false for any field the superclass does not handle, so this
 * controller itself never changes the subject.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

/**
 * AUTOSAR Class 'ServiceNeeds'
 */
public class ServiceNeedsController extends ABController<ServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ServiceNeedsController()
    {
        // Delegates with ABStyles.DEFAULT.
        this(ABStyles.DEFAULT);
    }

    public ServiceNeedsController(int style)
    {
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    @Override
    public CompositeField createFields()
    {
        // The group is created with no child fields, since this class has no attributes to edit.
        CompositeField fields = new CompositeField("Common Setting");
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
        // Only the superclass refresh runs, and only when a subject is present.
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

        // 3. Not concerned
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
        // Returns the context cast to ARPackage; for any other context, returns null.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
