package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractModuleConfigurationDefinitionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractModuleConfigurationDefinitionBinding} for AUTOSAR 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ModuleConfigurationDefinitionBinding extends AbstractModuleConfigurationDefinitionBinding {

	/**
	 * Constructor of <code>ModuleConfigurationDefinitionBinding</code>.
	 *
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ModuleConfigurationDefinitionBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// Passes a new AUTOSAR 2.1 API holder to the shared module-configuration definition logic.
		// Each binding instance creates its own.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

}
