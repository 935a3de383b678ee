/*
 * Binds the implementation configuration variant of a module configuration for AUTOSAR 3.0, giving
 * the shared abstract binding a holder of that release's API.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractModuleConfigurationImplConfigVariantBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for an implementation configuration variant
 * 
 */
public class ModuleConfigurationImplConfigVariantBinding extends
		AbstractModuleConfigurationImplConfigVariantBinding {

	public ModuleConfigurationImplConfigVariantBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// The holder is built anew for each binding rather than shared between instances.
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

}
