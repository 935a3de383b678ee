/*
 * Ties the shared abstract binding to the AUTOSAR 3.0 API. The constructor forwards owner,
 * property and customizer unchanged, and the class defines no behaviour of its own.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataWriteAccessDataElementDataElementPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataWriteAccessDataElementDataElementPrototypeBinding extends AbstractDataWriteAccessDataElementDataElementPrototypeBinding {

   public DataWriteAccessDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Every instance is given a freshly built ApiHolderAUTOSAR30, so holders are not shared
      // between bindings.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
