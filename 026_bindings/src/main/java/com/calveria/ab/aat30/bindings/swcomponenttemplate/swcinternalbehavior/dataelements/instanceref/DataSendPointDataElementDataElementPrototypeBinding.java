/*
 * Binds the shared abstract binding to the AUTOSAR 3.0 API. The constructor passes owner, property
 * and customizer through without change and adds nothing further.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataSendPointDataElementDataElementPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataSendPointDataElementDataElementPrototypeBinding extends AbstractDataSendPointDataElementDataElementPrototypeBinding {

   public DataSendPointDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Each instance receives its own newly constructed ApiHolderAUTOSAR30 instead of a shared
      // one.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
