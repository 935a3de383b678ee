/*
 * Ties the component-prototypes wizard delegate for composition types to the AUTOSAR 3.0 API. It
 * adds only a constructor, which gives the base class an ApiHolderAUTOSAR30.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractCompositionTypeComponentPrototypesNewWizardDelegate;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class CompositionTypeComponentPrototypesNewWizardDelegate
  extends AbstractCompositionTypeComponentPrototypesNewWizardDelegate
{

  public CompositionTypeComponentPrototypesNewWizardDelegate(final Object propertyOwner,
                                                             final IProperty property,
                                                             final IPropertyBindingCustomizer customizer)
  {
    // Each delegate gets its own new ApiHolderAUTOSAR30, and the remaining arguments pass through
    // unchanged.
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
  }

}
