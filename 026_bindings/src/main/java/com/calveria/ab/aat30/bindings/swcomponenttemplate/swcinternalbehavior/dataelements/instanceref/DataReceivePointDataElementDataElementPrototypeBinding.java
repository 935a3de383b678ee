/*
 * Specialises the shared abstract binding for the AUTOSAR 3.0 API. The constructor forwards owner,
 * property and customizer untouched and defines no other members.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataReceivePointDataElementDataElementPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataReceivePointDataElementDataElementPrototypeBinding extends AbstractDataReceivePointDataElementDataElementPrototypeBinding {

   public DataReceivePointDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Every construction creates a fresh ApiHolderAUTOSAR30 rather than reusing a holder from
      // another binding.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
