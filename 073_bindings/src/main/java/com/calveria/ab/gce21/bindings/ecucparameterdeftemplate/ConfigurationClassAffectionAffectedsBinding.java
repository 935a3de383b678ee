package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractConfigurationClassAffectionAffectedsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ConfigurationClassAffectionAffectedsBinding extends AbstractConfigurationClassAffectionAffectedsBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public ConfigurationClassAffectionAffectedsBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
  }

}
