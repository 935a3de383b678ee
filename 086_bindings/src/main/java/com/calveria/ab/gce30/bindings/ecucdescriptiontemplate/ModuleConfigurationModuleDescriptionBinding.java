/*
 * Binds the module definition associated with a module configuration for AUTOSAR 3.0. Unlike most
 * sibling bindings, the release descriptor goes to the base class through the constructor instead
 * of an overridden method.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractModuleConfigurationModuleDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the module definition associated to a module configuration
 * 
 * 
 */
public class ModuleConfigurationModuleDescriptionBinding extends
	AbstractModuleConfigurationModuleDescriptionBinding {

	public ModuleConfigurationModuleDescriptionBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// Both a new API holder and the shared 3.x release descriptor singleton are passed to the
		// base constructor.
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30(), Autosar3xReleaseDescriptor.INSTANCE);
	}

}
