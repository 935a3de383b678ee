/*
 * Connects the shared abstract binding to the AUTOSAR 3.0 API. The owner, property and customizer
 * are handed to the superclass as given, and no other code is added.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataReceivePointDataElementRPortPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataReceivePointDataElementRPortPrototypeBinding extends AbstractDataReceivePointDataElementRPortPrototypeBinding {

   public DataReceivePointDataElementRPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // The ApiHolderAUTOSAR30 is newly created per instance and is not shared with other
      // bindings.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
