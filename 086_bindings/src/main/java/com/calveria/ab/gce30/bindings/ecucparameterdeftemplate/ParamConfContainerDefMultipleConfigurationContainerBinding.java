/*
 * Binds the multiple-configuration-container property of AUTOSAR 3.x parameter container
 * definitions. It fixes the base binding's generic type to ParamConfContainerDef and passes the
 * base a new AUTOSAR 3.0 API holder, adding no behaviour of its own.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractParamConfContainerDefMultipleConfigurationContainerBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ParamConfContainerDefMultipleConfigurationContainerBinding extends
		AbstractParamConfContainerDefMultipleConfigurationContainerBinding<ParamConfContainerDef> {

	public ParamConfContainerDefMultipleConfigurationContainerBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Each binding instance gets its own new API holder rather than a shared one.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

}
