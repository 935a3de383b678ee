package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefArPackageBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ModuleDef.arPackage</code> property of a 
 * <code>ModuleDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractModuleDefArPackageBinding</code> AUTOSAR specific
 * property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ModuleDefArPackageBinding extends AbstractModuleDefArPackageBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefArPackageBinding
	 */
	public ModuleDefArPackageBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Each instance creates its own ApiHolderAUTOSAR30, which ties the abstract ar-package
		// binding to the AUTOSAR 3.0.x API.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
}
