/*
 * Binds the components property of a composition type. All the behaviour lives in the abstract
 * parent, and this class only sets it up with a newly created ApiHolderAUTOSAR30.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.composition;

import com.calveria.ab.aat.bindings.swcomponenttemplate.composition.AbstractCompositionTypeComponentsBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class CompositionTypeComponentsBinding extends
		AbstractCompositionTypeComponentsBinding {

	public CompositionTypeComponentsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// The holder is created per instance, not shared.
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
