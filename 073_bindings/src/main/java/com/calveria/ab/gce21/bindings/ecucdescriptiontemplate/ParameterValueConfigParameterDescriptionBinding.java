package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractParameterValueConfigParameterDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractParameterValueConfigParameterDescriptionBinding} for AUTOSAR 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ParameterValueConfigParameterDescriptionBinding extends AbstractParameterValueConfigParameterDescriptionBinding {

	/**
	 * Constructor of <code>ParameterValueConfigParameterDescriptionBinding</code>.
	 *
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ParameterValueConfigParameterDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Binds the shared parameter-description logic to AUTOSAR 2.1. Each binding instance
		// creates its own ApiHolderAUTOSAR21.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
