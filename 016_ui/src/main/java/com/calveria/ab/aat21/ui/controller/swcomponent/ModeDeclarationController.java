/*
 * Shows a ModeDeclaration with an empty "Common Setting" composite, so only what the superclass
 * refreshes and updates takes effect. refreshFields skips the superclass when there is no subject,
 * and updateModel reports no change for anything the superclass does not handle.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

@SuppressWarnings("all")
public class ModeDeclarationController extends ABController<ModeDeclaration> {

	public ModeDeclarationController() {
		this(ABStyles.DEFAULT);
	}

	public ModeDeclarationController(final int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		CompositeField fields = new CompositeField("Common Setting");
		
		return fields;
	}

	public void refreshFields() {
		if (subject == null) return;
		super.refreshFields();
	}

	public boolean updateModel(IField field) {
		if(super.updateModel(field)) return true;
		if (hasStyle(ABStyles.READ_ONLY)) return false;
		return false;
	}

	/**
	 * Only a package context yields a package; any other context gives null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage)getControllerContext();
		return null;
	}
	
}
