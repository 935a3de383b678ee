package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractConfigReferenceValueValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

/**
 * Concrete implementation of
 * {@link AbstractConfigReferenceValueValueBinding} for AUTOSAR
 * 2.1
 * 
 * Defines the AutosarApi and release descriptor to use for AUTOSAR
 * release 2.1
 */
public class ConfigReferenceValueValueBinding extends AbstractConfigReferenceValueValueBinding {
	
	/**
	 * Constructor of <code>ConfigReferenceValueValueBinding</code>.
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ConfigReferenceValueValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Gives the superclass a new AUTOSAR 2.1 API holder for each binding instance. The release
		// is given separately by getAutosarRelease.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

	/**
	 * Always the AUTOSAR 2.1 descriptor. It must match the API holder passed to the constructor.
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		return Autosar21ReleaseDescriptor.INSTANCE;
	}
}
