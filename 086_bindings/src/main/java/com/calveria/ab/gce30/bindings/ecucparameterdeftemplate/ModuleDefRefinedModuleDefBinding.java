package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefRefinedModuleDefBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ModuleDef.refinedModuleDef</code> property of a 
 * <code>ModuleDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractModuleDefRefinedModuleDefBinding</code> AUTOSAR
 * specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ModuleDefRefinedModuleDefBinding extends AbstractModuleDefRefinedModuleDefBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefRefinedModuleDefBinding
	 */
	public ModuleDefRefinedModuleDefBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// The abstract binding gets a new AUTOSAR 3.0.x API holder here, so callers need not pass
		// one for the refined module def property.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
