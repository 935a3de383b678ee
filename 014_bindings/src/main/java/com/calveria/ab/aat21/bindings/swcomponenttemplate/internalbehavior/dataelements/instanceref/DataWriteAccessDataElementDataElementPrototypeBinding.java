/*
 * Reuses AbstractDataWriteAccessDataElementDataElementPrototypeBinding without any override and
 * only fixes the API holder the inherited logic runs with.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataWriteAccessDataElementDataElementPrototypeBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataWriteAccessDataElementDataElementPrototypeBinding
		extends AbstractDataWriteAccessDataElementDataElementPrototypeBinding
{
	public DataWriteAccessDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer)
	{
		// Each instance gets a fresh ApiHolderAUTOSAR21, and the owner, property and customizer
		// are forwarded to the base class as given.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
