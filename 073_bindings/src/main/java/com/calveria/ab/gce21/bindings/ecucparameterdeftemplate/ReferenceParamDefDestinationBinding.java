/*
 * Binds the destination of a reference parameter definition for AUTOSAR21 by passing an AUTOSAR21
 * API holder to the shared abstract binding.
 */
package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractReferenceParamDefDestinationBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ReferenceParamDefDestinationBinding extends
		AbstractReferenceParamDefDestinationBinding {

	public ReferenceParamDefDestinationBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer) {
		// A new ApiHolderAUTOSAR21 is passed for each binding instance.
		super(owner, property, customizer, new ApiHolderAUTOSAR21());
	}

}
