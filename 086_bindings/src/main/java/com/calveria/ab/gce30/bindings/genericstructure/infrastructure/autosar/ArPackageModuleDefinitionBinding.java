/*
 * Binds module definitions under an AR package for AUTOSAR 3.x. The base class is typed to
 * ModuleDef and given an AUTOSAR 3.0 API holder. The overrides create new values through the 3.x
 * factory and accept every ModuleDef as belonging to the expected bundle.
 */
package com.calveria.ab.gce30.bindings.genericstructure.infrastructure.autosar;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.genericstructure.infrastructure.autosar.AbstractArPackageModuleDefinitionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArPackageModuleDefinitionBinding extends AbstractArPackageModuleDefinitionBinding<ModuleDef> {

	public ArPackageModuleDefinitionBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

	/**
	 * Each call returns a new, empty ModuleDef from the 3.x factory singleton, and this method
	 * attaches it to no parent.
	 */
	protected Object doCreateNewObjectPropertyValue() {
		return EcucparameterdefFactory.eINSTANCE.createModuleDef();
	}
	
	/**
	 * Returns true without looking at the value, so this check rejects no ModuleDef, whatever
	 * bundle it comes from.
	 */
	@Override
	protected boolean belongsToExpectedBundle(ModuleDef value) {
		return true;
	}
}
