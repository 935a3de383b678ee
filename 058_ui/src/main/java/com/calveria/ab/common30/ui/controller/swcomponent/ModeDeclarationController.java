/*
 * Provides the dialog controller for a single mode declaration, which adds no fields of its own:
 * createFields returns an empty group, refresh and model updates defer to the base controller, and
 * the package comes from the controller context.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class ModeDeclarationController extends ABController<ModeDeclaration> {

    public ModeDeclarationController() {
        this(ABStyles.DEFAULT);
    }

    public ModeDeclarationController(int style) {
        this.style = style;
    }

    @Override
    public CompositeField createFields() {
        CompositeField fields = new CompositeField("Common Setting");
        return fields;
    }

    /**
     * Skips the base refresh entirely until a subject has been set.
     */
    public void refreshFields() {
        if (subject == null)
            return;
        super.refreshFields();
    }

    public boolean updateModel(IField field) {
        if (super.updateModel(field))
            return true;
        if (hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }

        return false;
    }

    /**
     * Null unless the controller context is an ARPackage.
     */
    protected ARPackage getARPackage() {
        if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();
        return null;
    }

}
