/*
 * Backs the supportedConfigVariant property of a ModuleDef for the AUTOSAR 3.0 API through the
 * generated base binding. It overrides the hook that builds a new ImplementationConfigClass for a
 * given variant, and every new entry starts with PRE_COMPILE as its class.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ImplementationConfigClass;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefSupportedConfigVariantBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Binding powering the 
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ModuleDef.supportedConfigVariant</code> property
 * of a <code>ModuleDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractModuleDefSupportedConfigVariantBinding</code> AUTOSAR 
 * specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ModuleDefSupportedConfigVariantBinding extends AbstractModuleDefSupportedConfigVariantBinding {

	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractModuleDefSupportedConfigVariantBinding
	 */
	public ModuleDefSupportedConfigVariantBinding(Object originalOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

	/**
	 * Builds a new element through the package factory. The element is not contained anywhere
	 * until the caller adds it to an owner.
	 */
	protected EObject createImplementationConfigClass(Enumerator configurationVariant) {
		ImplementationConfigClass implementationConfigClass = EcucparameterdefFactory.eINSTANCE
				.createImplementationConfigClass();
		// The enumerator must be an AUTOSAR 3.x ConfigurationVariant, or this cast throws
		// ClassCastException.
		implementationConfigClass.setConfigVariant((ConfigurationVariant) configurationVariant);
		// The starting class does not depend on the variant, so even a new VARIANT_POST_BUILD
		// entry starts as PRE_COMPILE.
		implementationConfigClass.setConfigClass(ConfigurationClass.PRE_COMPILE);
		return implementationConfigClass;
	}
}
