/*
 * Binds the elements of an array specification by reusing the abstract elements binding and giving
 * it a new ApiHolderAUTOSAR30 alongside the owner, property and customizer it receives.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants.AbstractArraySpecificationElementsBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArraySpecificationElementsBinding extends
		AbstractArraySpecificationElementsBinding {

	public ArraySpecificationElementsBinding(Object propertyOwner,
			IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// The arguments are passed through unchanged.
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
