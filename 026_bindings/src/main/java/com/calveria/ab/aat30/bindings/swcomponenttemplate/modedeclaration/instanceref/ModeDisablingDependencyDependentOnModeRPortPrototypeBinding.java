/*
 * Binds the RPortPrototype part of a mode disabling dependency's dependent-on-mode instance
 * reference by handing the owner, property and customizer, with a new ApiHolderAUTOSAR30, to the
 * abstract binding.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref.AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ModeDisablingDependencyDependentOnModeRPortPrototypeBinding extends
		AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding {

	public ModeDisablingDependencyDependentOnModeRPortPrototypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// The class adds no behaviour beyond this constructor.
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
