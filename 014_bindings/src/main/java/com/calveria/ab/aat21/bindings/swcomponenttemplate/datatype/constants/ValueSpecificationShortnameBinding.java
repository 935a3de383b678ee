/*
 * Reuses AbstractValueSpecificationShortnameBinding without overriding anything and only chooses
 * the API holder the base class works with.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants.AbstractValueSpecificationShortnameBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ValueSpecificationShortnameBinding
	extends AbstractValueSpecificationShortnameBinding
{
	public ValueSpecificationShortnameBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer)
	{
		// A fresh ApiHolderAUTOSAR21 is created for every instance, and the other three arguments
		// go to the base class unchanged.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
