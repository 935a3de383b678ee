/*
 * Binds the parameter values of a container for AUTOSAR 3.0 by handing the shared abstract binding
 * a holder of that release's API.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractContainerParameterValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the parameter values of a container
 * 
 */
public class ContainerParameterValueBinding extends AbstractContainerParameterValueBinding {

	public ContainerParameterValueBinding(Object originalOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// A fresh holder is created for each binding instance.
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
