package com.calveria.ab.aat21.bindings.swcomponenttemplate.components;

import com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractComponentTypePortsBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * see {@link AbstractComponentTypePortsBinding}<br>
 *
 */
@SuppressWarnings("serial")
public class ComponentTypePortsBinding
	extends AbstractComponentTypePortsBinding {

	//******************
	// Constructor
	//******************
	/**
	 * @param propertyOwner see {@link AbstractComponentTypePortsBinding}
	 * @param property see {@link AbstractComponentTypePortsBinding}
	 * @param customizer see {@link AbstractComponentTypePortsBinding}
	 */
	public ComponentTypePortsBinding(
			Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Only supplies a new AUTOSAR 2.1 API holder; all port handling comes from the abstract
		// parent binding.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}

// End Of File "ComponentTypePortsBinding"
