/*
 * Controller for a physical channel with no editable attributes: it shows an empty "Common
 * Setting" group, refresh and update only pass through to the base class, and the package is known
 * only when the controller context is itself an ARPackage.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class PhysicalChannelController extends ABController<PhysicalChannel> {

	public  PhysicalChannelController() {
		this(ABStyles.DEFAULT);
	}

	public  PhysicalChannelController(int style) {
		this.style = style;
	}

	public CompositeField createFields() {


		CompositeField fields = new CompositeField("Common Setting");

		return fields;
	}

	public void refreshFields() {
		if(subject == null) return;		
		
		super.refreshFields();
	}

	
	/*
	 * Listeners
	 */
	public boolean updateModel(IField field) {

		if(super.updateModel(field)) return true;

		if(hasStyle(ABStyles.READ_ONLY)) return false;
		

		// Nothing beyond the base class is editable, so every other field is reported as not
		// handled.
		return false;
	}

	protected ARPackage getARPackage(){
		if(getControllerContext() instanceof ARPackage)
			return (ARPackage)getControllerContext();
		return null;
	}
	

}
