package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractConfigReferenceValueConfigReferenceDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractConfigReferenceValueConfigReferenceDescriptionBinding} for AUTOSAR
 * 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ConfigReferenceValueConfigReferenceDescriptionBinding extends
		AbstractConfigReferenceValueConfigReferenceDescriptionBinding {

	/**
	 * Constructor of <code>ConfigReferenceValueConfigReferenceDescriptionBinding</code>.
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ConfigReferenceValueConfigReferenceDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Sets AUTOSAR 2.1 as the release for the shared superclass logic. Each binding instance
		// creates its own ApiHolderAUTOSAR21 and does not share one.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
