/*
 * Specialises the shared abstract binding for the AUTOSAR 3.0 API. The owner, property and
 * customizer are passed on as received, and nothing else is declared.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataWriteAccessDataElementPPortPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataWriteAccessDataElementPPortPrototypeBinding extends AbstractDataWriteAccessDataElementPPortPrototypeBinding {

   public DataWriteAccessDataElementPPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Each construction makes a new ApiHolderAUTOSAR30 instead of reusing one from another
      // instance.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
