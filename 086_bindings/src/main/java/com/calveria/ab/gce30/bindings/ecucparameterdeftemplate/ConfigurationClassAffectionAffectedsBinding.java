package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigurationClassAffectionAffectedsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ConfigurationClassAffection.affecteds</code> property of a 
 * <code>ConfigurationClassAffection</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractConfigurationClassAffectionAffectedsBinding</code> 
 * AUTOSAR specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ConfigurationClassAffectionAffectedsBinding extends AbstractConfigurationClassAffectionAffectedsBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigurationClassAffectionAffectedsBinding
	 */
	public ConfigurationClassAffectionAffectedsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
