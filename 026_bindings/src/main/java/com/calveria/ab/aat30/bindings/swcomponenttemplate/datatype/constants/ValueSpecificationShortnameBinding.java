/*
 * Binds the short name of a value specification. The constructor is the only member, and it
 * forwards its three arguments plus a newly created ApiHolderAUTOSAR30 to the abstract short-name
 * binding.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants.AbstractValueSpecificationShortnameBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ValueSpecificationShortnameBinding extends
		AbstractValueSpecificationShortnameBinding {

	public ValueSpecificationShortnameBinding(Object propertyOwner,
			IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// No argument is altered here.
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
