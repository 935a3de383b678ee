/*
 * Adapts the shared abstract binding to the AUTOSAR 3.0 API. The constructor passes the owner,
 * property and customizer on unchanged, and the class adds no behaviour of its own.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref.AbstractDataReadAccessDataElementDataElementPrototypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class DataReadAccessDataElementDataElementPrototypeBinding extends AbstractDataReadAccessDataElementDataElementPrototypeBinding {

   public DataReadAccessDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Each binding instance creates its own ApiHolderAUTOSAR30 instead of sharing one between
      // instances.
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }

}
