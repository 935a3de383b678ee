package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractForeignReferenceParamDefDestinationTypeBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

public class ForeignReferenceParamDefDestinationTypeBinding extends AbstractForeignReferenceParamDefDestinationTypeBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public ForeignReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
  }

  /**
   * @generated NOT
   * @see com.calveria.ab.gce.bindings.utils.abstractcore.AbstractAutosarReleaseChoices#getAutosarRelease()
   */
  protected AutosarReleaseDescriptor getAutosarRelease() {
    return Autosar21ReleaseDescriptor.INSTANCE;
  }

}
