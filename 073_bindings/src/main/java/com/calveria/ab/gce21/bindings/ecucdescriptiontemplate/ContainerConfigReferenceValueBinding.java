package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractContainerConfigReferenceValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

/**
 * Concrete implementation of
 * {@link AbstractContainerConfigReferenceValueBinding} for AUTOSAR
 * 2.1.
 * 
 * Defines the AutosarApi and release descriptor to use for AUTOSAR
 * release 2.1
 */
public class ContainerConfigReferenceValueBinding extends
		AbstractContainerConfigReferenceValueBinding {
	
	/**
	 * Constructor of <code>ContainerConfigReferenceValueBinding</code>.
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ContainerConfigReferenceValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Gives the superclass a new AUTOSAR 2.1 API holder for each binding instance. The release
		// descriptor is given by the override below, not through the constructor.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
	
	/**
	 * Always the AUTOSAR 2.1 descriptor. It has to stay in step with the API holder passed to
	 * super.
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		return Autosar21ReleaseDescriptor.INSTANCE;
	}
}
