/*
 * Binds the destination of a symbolic-name reference parameter definition for AUTOSAR21, using the
 * shared abstract binding with an AUTOSAR21 API holder.
 */
package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractSymbolicNameReferenceParamDefDestinationBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class SymbolicNameReferenceParamDefDestinationBinding extends
		AbstractSymbolicNameReferenceParamDefDestinationBinding {


	public SymbolicNameReferenceParamDefDestinationBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Only the API holder differs from the arguments the caller supplies; owner, property and
		// customizer pass through unchanged.
		super(owner, property, customizer, new ApiHolderAUTOSAR21());
	}

}
