/*
 * Ties the client com-spec wizard delegate for R-port prototypes to the AUTOSAR 3.0 API. Its only
 * member is a constructor, which hands the base class an ApiHolderAUTOSAR30.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRPortPrototypeClientComSpecsNewWizardDelegate;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RPortPrototypeClientComSpecsNewWizardDelegate
  extends AbstractRPortPrototypeClientComSpecsNewWizardDelegate
{

  public RPortPrototypeClientComSpecsNewWizardDelegate(final Object propertyOwner,
                                                       final IProperty property,
                                                       final IPropertyBindingCustomizer customizer)
  {
    // A new ApiHolderAUTOSAR30 is made per instance, and the other arguments pass through as
    // given.
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
  }

}
