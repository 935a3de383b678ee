package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractModuleConfigurationModuleDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractModuleConfigurationModuleDescriptionBinding} for AUTOSAR 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ModuleConfigurationModuleDescriptionBinding extends AbstractModuleConfigurationModuleDescriptionBinding {

	/**
	 * Constructor of <code>ModuleConfigurationModuleDescriptionBinding</code>.
	 *
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ModuleConfigurationModuleDescriptionBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// The release descriptor is passed here in the constructor, next to the 2.1 API holder,
		// and not through a getAutosarRelease override.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21(), Autosar21ReleaseDescriptor.INSTANCE);
	}

}
