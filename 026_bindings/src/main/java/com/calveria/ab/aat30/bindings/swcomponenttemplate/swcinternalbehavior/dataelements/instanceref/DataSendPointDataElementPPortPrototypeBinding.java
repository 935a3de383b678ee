/*
 * Adapts the shared abstract binding to the AUTOSAR 3.0 API. Owner, property and customizer reach
 * the superclass unchanged, and the constructor is the only member.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataSendPointDataElementPPortPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataSendPointDataElementPPortPrototypeBinding extends AbstractDataSendPointDataElementPPortPrototypeBinding {

   public DataSendPointDataElementPPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // A separate ApiHolderAUTOSAR30 is created for every binding instance rather than shared.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
