/*
 * Adapts the shared common-configuration-attributes binding to the AUTOSAR 3.x metamodel. The
 * constructor passes a new AUTOSAR 3.0 API holder to the abstract base. The two protected methods
 * supply the 3.x release descriptor and build 3.x implementation config class objects from an
 * enumerator.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractParamConfContainerDefCommonConfigurationAttributesBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class ParamConfContainerDefCommonConfigurationAttributesBinding
		extends AbstractParamConfContainerDefCommonConfigurationAttributesBinding {

	public ParamConfContainerDefCommonConfigurationAttributesBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

	/**
	 * Builds a new implementation config class through the 3.x factory. The enumerator is cast to
	 * ConfigurationVariant, so an Enumerator of any other type throws ClassCastException and
	 * nothing is returned.
	 */
	protected EObject createImplementationConfigClass(Enumerator e) {
		ImplementationConfigClass implementationConfigClass = EcucparameterdefFactory.eINSTANCE.createImplementationConfigClass();
		implementationConfigClass.setConfigVariant((ConfigurationVariant)e);
		// The config class is PRE_COMPILE whatever variant is passed in, so results from two calls
		// differ only in their variant.
		implementationConfigClass.setConfigClass(ConfigurationClass.PRE_COMPILE);
		return implementationConfigClass;
	}
	
	/**
	 * Returns the shared 3.x descriptor singleton, the same instance on every call.
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		return Autosar3xReleaseDescriptor.INSTANCE;
	}
}
