/*
 * Binds the definition of a module configuration, adapting the shared abstract binding to AUTOSAR
 * 3.0 by passing it an API holder for that release.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractModuleConfigurationDefinitionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * 
 * Binding for a Module Configuration Definition 
 *
 */
public class ModuleConfigurationDefinitionBinding extends
		AbstractModuleConfigurationDefinitionBinding {

	public ModuleConfigurationDefinitionBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// A separate API holder is created for every binding instance.
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
