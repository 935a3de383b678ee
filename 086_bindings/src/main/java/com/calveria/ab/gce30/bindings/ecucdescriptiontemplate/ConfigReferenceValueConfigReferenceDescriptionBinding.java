/*
 * Binds the reference definition that a config reference value refers to, specializing the shared
 * abstract binding for AUTOSAR 3.0 by giving it an API holder for that release.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractConfigReferenceValueConfigReferenceDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the reference definition of a config reference value
 */
public class ConfigReferenceValueConfigReferenceDescriptionBinding extends
        AbstractConfigReferenceValueConfigReferenceDescriptionBinding {

    public ConfigReferenceValueConfigReferenceDescriptionBinding(Object originalOwner, IProperty property,
            IPropertyBindingCustomizer customizer) {
        // A separate holder is built for every binding instance.
        super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
    }
}
