package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefDefaultValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.EnumerationParamDef.defaultValue</code>
 * property of a <code>EnumerationParamDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractEnumerationParamDefDefaultValueBinding</code>
 * AUTOSAR specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class EnumerationParamDefDefaultValueBinding extends AbstractEnumerationParamDefDefaultValueBinding {

	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefDefaultValueBinding
	 */
	public EnumerationParamDefDefaultValueBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// A new ApiHolderAUTOSAR30 is created for each binding, tying the abstract default-value
		// binding to the AUTOSAR 3.0.x API. Only the owner, property and customizer come from the
		// caller.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
