/*
 * Binds a component prototype's type property by handing the owner, property and customizer to the
 * shared abstract binding, together with a new ApiHolderAUTOSAR30.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.composition;

import com.calveria.ab.aat.bindings.swcomponenttemplate.composition.AbstractComponentPrototypeTypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ComponentPrototypeTypeBinding extends
		AbstractComponentPrototypeTypeBinding {

	public ComponentPrototypeTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// Each binding instance gets its own holder object.
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
