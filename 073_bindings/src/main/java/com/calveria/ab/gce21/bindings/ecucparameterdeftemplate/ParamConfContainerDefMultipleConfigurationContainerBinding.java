/*
 * Specialises the generic multiple-configuration-container binding for AUTOSAR21
 * ParamConfContainerDef objects, adding nothing beyond the type and the API holder.
 */
package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractParamConfContainerDefMultipleConfigurationContainerBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * The type argument fixes the container type that the inherited logic works on to the AUTOSAR21
 * ParamConfContainerDef class.
 */
public class ParamConfContainerDefMultipleConfigurationContainerBinding extends
		AbstractParamConfContainerDefMultipleConfigurationContainerBinding<ParamConfContainerDef> {

    public ParamConfContainerDefMultipleConfigurationContainerBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer) {
        // The API holder passed here is the only AUTOSAR21-specific input the superclass receives.
        super(owner, property, customizer, new ApiHolderAUTOSAR21());
    }

}
