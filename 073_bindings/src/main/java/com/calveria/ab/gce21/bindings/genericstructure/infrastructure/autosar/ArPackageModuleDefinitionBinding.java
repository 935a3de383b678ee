/*
 * Binds the module definitions of an AR package for AUTOSAR21, with ModuleDef as the element type.
 * New values are made through the AUTOSAR21 EcucparameterdefFactory, and every ModuleDef is taken
 * as belonging to the expected bundle.
 */
package com.calveria.ab.gce21.bindings.genericstructure.infrastructure.autosar;

import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.genericstructure.infrastructure.autosar.AbstractArPackageModuleDefinitionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArPackageModuleDefinitionBinding extends AbstractArPackageModuleDefinitionBinding<ModuleDef> {

    public ArPackageModuleDefinitionBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer) {
        super(owner, property, customizer, new ApiHolderAUTOSAR21());
    }

	/**
	 * Each call creates a fresh, empty ModuleDef from the factory singleton.
	 */
	protected Object doCreateNewObjectPropertyValue() {
        return EcucparameterdefFactory.eINSTANCE.createModuleDef();
	}

	/**
	 * Returns true for any ModuleDef, whatever its content.
	 */
	@Override
	protected boolean belongsToExpectedBundle(ModuleDef moduleDef) {
		return true;
	}
}
