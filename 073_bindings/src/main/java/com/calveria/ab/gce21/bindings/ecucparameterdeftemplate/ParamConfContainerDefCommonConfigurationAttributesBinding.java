/*
 * Adapts the generic ParamConfContainerDef common-configuration-attributes binding to the
 * AUTOSAR21 metamodel; everything else is inherited. The constructor hands the superclass an
 * AUTOSAR21 API holder, and the two hooks below supply this variant's release descriptor and
 * implementation-config object.
 */
package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractParamConfContainerDefCommonConfigurationAttributesBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class ParamConfContainerDefCommonConfigurationAttributesBinding extends AbstractParamConfContainerDefCommonConfigurationAttributesBinding {

    public ParamConfContainerDefCommonConfigurationAttributesBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer) {
        // A new ApiHolderAUTOSAR21 is made for each binding, so no holder state is shared between
        // instances.
        super(owner, property, customizer, new ApiHolderAUTOSAR21());
    }

	protected EObject createImplementationConfigClass(Enumerator configVariant) {
		return null;
	}

	/**
	 * Returns the single shared Autosar21ReleaseDescriptor instance rather than building a new
	 * descriptor.
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		return Autosar21ReleaseDescriptor.INSTANCE;
	}

}
