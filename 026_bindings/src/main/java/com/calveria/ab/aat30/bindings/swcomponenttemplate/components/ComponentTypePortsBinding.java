/*
 * Binds the ports property of a component type for the AUTOSAR 3.0 metamodel by reusing
 * AbstractComponentTypePortsBinding and handing it an ApiHolderAUTOSAR30. The class adds no
 * behaviour of its own.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.components;

import com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractComponentTypePortsBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ComponentTypePortsBinding extends
		AbstractComponentTypePortsBinding {
	
	public ComponentTypePortsBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

}
