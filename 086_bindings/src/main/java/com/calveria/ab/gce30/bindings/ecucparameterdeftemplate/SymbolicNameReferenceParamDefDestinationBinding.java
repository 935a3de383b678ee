/*
 * Provides the AUTOSAR 3.0 form of the symbolic-name reference parameter destination binding. The
 * constructor passes owner, property and customizer straight to the base class along with a new
 * AUTOSAR 3.0 API holder, and no behaviour is added here.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractSymbolicNameReferenceParamDefDestinationBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class SymbolicNameReferenceParamDefDestinationBinding extends
		AbstractSymbolicNameReferenceParamDefDestinationBinding {

	public SymbolicNameReferenceParamDefDestinationBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

}
