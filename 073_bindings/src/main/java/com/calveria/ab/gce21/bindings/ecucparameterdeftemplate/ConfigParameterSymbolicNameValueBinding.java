package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigParameterSymbolicNameValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ConfigParameterSymbolicNameValueBinding extends AbstractConfigParameterSymbolicNameValueBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public ConfigParameterSymbolicNameValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
  }

}
