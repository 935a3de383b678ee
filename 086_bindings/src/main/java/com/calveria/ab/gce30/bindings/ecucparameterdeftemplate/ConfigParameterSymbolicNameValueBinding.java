package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigParameterSymbolicNameValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ConfigParameter.symbolicNameValue</code> property of a 
 * <code>ConfigParameter</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractConfigParameterSymbolicNameValueBinding</code> AUTOSAR
 * specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ConfigParameterSymbolicNameValueBinding extends AbstractConfigParameterSymbolicNameValueBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigParameterSymbolicNameValueBinding
	 */
	public ConfigParameterSymbolicNameValueBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
