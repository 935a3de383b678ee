package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractContainerParamConfContainerDefDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractContainerParamConfContainerDefDescriptionBinding} for AUTOSAR
 * 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ContainerParamConfContainerDefDescriptionBinding extends
		AbstractContainerParamConfContainerDefDescriptionBinding {

	/**
	 * Constructor of <code>ContainerParamConfContainerDefDescriptionBinding</code>.
	 *
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public ContainerParamConfContainerDefDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Binds the abstract container-definition description logic to AUTOSAR 2.1 by passing a
		// new ApiHolderAUTOSAR21. Each binding instance gets its own holder.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
