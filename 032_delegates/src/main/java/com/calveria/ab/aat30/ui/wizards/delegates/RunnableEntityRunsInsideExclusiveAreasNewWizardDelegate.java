/*
 * Makes a runnable-entity exclusive-areas wizard delegate that behaves exactly as
 * GenericNewWizardDelegate. It adds only a constructor and overrides nothing.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

public class RunnableEntityRunsInsideExclusiveAreasNewWizardDelegate
  extends GenericNewWizardDelegate
{

  public RunnableEntityRunsInsideExclusiveAreasNewWizardDelegate(final Object propertyOwner,
                                                                 final IProperty property,
                                                                 final IPropertyBindingCustomizer customizer)
  {
    // No API holder is passed, because the generic base takes only the owner, property and
    // customizer.
    super(propertyOwner, property, customizer);
  }

}
