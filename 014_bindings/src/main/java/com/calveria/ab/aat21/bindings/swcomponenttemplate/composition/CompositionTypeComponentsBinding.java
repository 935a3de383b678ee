/*
 * Binds a composition type's components property through the inherited base class, declaring only
 * a constructor that fixes the API holder to ApiHolderAUTOSAR21.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.composition;

import com.calveria.ab.aat.bindings.swcomponenttemplate.composition.AbstractCompositionTypeComponentsBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class CompositionTypeComponentsBinding extends AbstractCompositionTypeComponentsBinding {

	public CompositionTypeComponentsBinding(
			Object propertyOwner, 
			IProperty property, 
			IPropertyBindingCustomizer customizer) {
		// A new holder is created for each binding, while the owner, property and customizer pass
		// through unchanged.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
	
}
