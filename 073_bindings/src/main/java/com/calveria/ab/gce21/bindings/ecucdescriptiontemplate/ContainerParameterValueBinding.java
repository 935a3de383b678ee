package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractContainerParameterValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractContainerParameterValueBinding} for AUTOSAR 2.1.
 * 
 * Defines the AutosarApi to use for AUTOSAR release 2.1
 */
public class ContainerParameterValueBinding extends AbstractContainerParameterValueBinding {
	
	/**
	 * Constructor of <code>ContainerParameterValueBinding</code>.
	 */
	public ContainerParameterValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Binds the shared parameter-value logic to AUTOSAR 2.1. Each binding instance creates its
		// own ApiHolderAUTOSAR21.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
