/*
 * Provides a short-name binding variant whose only own behavior is its constructor. The
 * constructor passes the owner, property and customizer to the inherited base class together with
 * an ApiHolderAUTOSAR30.
 */
package com.calveria.ab.common30.bindings.genericstructure.infrastructure.identifiable;

import com.calveria.ab.common.bindings.genericstructure.infrastructure.identifiable.AbstractIdentifiableShortNameBindingForType;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class IdentifiableShortNameBindingForType extends
		AbstractIdentifiableShortNameBindingForType
{
	public IdentifiableShortNameBindingForType(Object aPropertyOwner,
			IProperty anIProperty, IPropertyBindingCustomizer aBindingCustomizer)
	{
		// A new holder is created for each binding instance, so bindings never share one here.
		super(aPropertyOwner, anIProperty, aBindingCustomizer, new ApiHolderAUTOSAR30());
	}

}
