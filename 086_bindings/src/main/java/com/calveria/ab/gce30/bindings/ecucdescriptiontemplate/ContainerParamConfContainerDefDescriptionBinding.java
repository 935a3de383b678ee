/*
 * Binds the container definition that a container applies to, adapting the shared abstract binding
 * to AUTOSAR 3.0 through the API holder passed at construction.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractContainerParamConfContainerDefDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the ContainerDef the Container applies to 
 * 
 */
public class ContainerParamConfContainerDefDescriptionBinding extends
		AbstractContainerParamConfContainerDefDescriptionBinding {

	public ContainerParamConfContainerDefDescriptionBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// Each binding creates its own AUTOSAR 3.0 API holder for the base class.
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
