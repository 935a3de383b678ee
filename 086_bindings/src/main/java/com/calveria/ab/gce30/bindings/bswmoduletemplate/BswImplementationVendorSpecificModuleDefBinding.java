/*
 * Adapts the vendor-specific module definition binding of a BSW implementation to AUTOSAR 3.0.
 * Only the constructor is defined here, so the inherited base behavior runs against the 3.0 API.
 */
package com.calveria.ab.gce30.bindings.bswmoduletemplate;

import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ModuleDef;
import com.calveria.ab.gce.bindings.bswmoduletemplate.AbstractBswImplementationVendorSpecificModuleDefBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the vendor specific module definition
 * 
 */
public class BswImplementationVendorSpecificModuleDefBinding extends
		AbstractBswImplementationVendorSpecificModuleDefBinding {

	public BswImplementationVendorSpecificModuleDefBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// Only a module definition API object is needed here, unlike the preconfigured and
		// recommended bindings.
		super(originalOwner, property, customizer, new Api30ModuleDef());

	}

}
