/*
 * Binds the parameter definition that describes a parameter value, specializing the shared
 * abstract binding for AUTOSAR 3.0 through the API holder given at construction.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractParameterValueConfigParameterDescriptionBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the ParameterDef which provides the definition for the parameter
 * value
 * 
 */
public class ParameterValueConfigParameterDescriptionBinding extends
        AbstractParameterValueConfigParameterDescriptionBinding {

    public ParameterValueConfigParameterDescriptionBinding(Object originalOwner, IProperty property,
            IPropertyBindingCustomizer customizer) {
        // Each binding instance receives its own AUTOSAR 3.0 API holder.
        super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
    }
}
