/*
 * Ties the shared abstract binding to the AUTOSAR 3.0 API. Owner, property and customizer go to
 * the superclass unchanged, and this class has nothing but the constructor.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataReadAccessDataElementRPortPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataReadAccessDataElementRPortPrototypeBinding extends AbstractDataReadAccessDataElementRPortPrototypeBinding {

   public DataReadAccessDataElementRPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // A new ApiHolderAUTOSAR30 is built for every instance, so no holder is shared between
      // bindings.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
