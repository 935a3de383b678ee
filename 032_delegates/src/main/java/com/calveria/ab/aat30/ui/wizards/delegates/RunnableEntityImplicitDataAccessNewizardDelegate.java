/*
 * Supplies AUTOSAR 3.x model objects for the implicit data-access wizard of a runnable entity. The
 * constructor gives the base class an ApiHolderAUTOSAR30. The two overridden hooks return fresh
 * read and write accesses from the generated DataelementsFactory.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityImplicitDataAccessNewWizardDelegate;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RunnableEntityImplicitDataAccessNewizardDelegate
  extends AbstractRunnableEntityImplicitDataAccessNewWizardDelegate
{

  public RunnableEntityImplicitDataAccessNewizardDelegate(final Object propertyOwner,
                                                          final IProperty property,
                                                          final IPropertyBindingCustomizer customizer)
  {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
  }

  
  /**
   * @see com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityImplicitDataAccessNewWizardDelegate#doCreateImplicitDataReadAccess()
   */
  @Override
  protected Object doCreateImplicitDataReadAccess()
  {
    // Creates a new DataReadAccess through the EMF factory singleton on every call. It is returned
    // as Object, so callers must cast it to use it as a read access.
    return DataelementsFactory.eINSTANCE.createDataReadAccess();
  }

  
  /**
   * @see com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityImplicitDataAccessNewWizardDelegate#doCreateImplicitDataWriteAccess()
   */
  @Override
  protected Object doCreateImplicitDataWriteAccess()
  {
    // The write side follows the same pattern: each call yields a new DataWriteAccess from the
    // same factory, typed as Object.
    return DataelementsFactory.eINSTANCE.createDataWriteAccess();
  }

}
