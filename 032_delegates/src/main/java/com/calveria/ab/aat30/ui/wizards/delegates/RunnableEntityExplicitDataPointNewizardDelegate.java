/*
 * Supplies AUTOSAR 3.x model objects for the explicit data-point wizard of a runnable entity. The
 * constructor gives the base class an ApiHolderAUTOSAR30. The two overridden hooks return fresh
 * receive and send points from the generated DataelementsFactory.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityExplicitDataPointNewWizardDelegate;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RunnableEntityExplicitDataPointNewizardDelegate
  extends AbstractRunnableEntityExplicitDataPointNewWizardDelegate
{

  public RunnableEntityExplicitDataPointNewizardDelegate(final Object propertyOwner,
                                                         final IProperty property,
                                                         final IPropertyBindingCustomizer customizer)
  {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
  }

  
  /**
   * @see com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityExplicitDataPointNewWizardDelegate#doCreateExplicitDataReceivePoint()
   */
  @Override
  protected Object doCreateExplicitDataReceivePoint()
  {
    // Creates a new DataReceivePoint through the EMF factory singleton on every call. It is
    // returned as Object, so callers must cast it to use it as a receive point.
    return DataelementsFactory.eINSTANCE.createDataReceivePoint();
  }

  
  /**
   * @see com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityExplicitDataPointNewWizardDelegate#doCreateExplicitDataSendPoint()
   */
  @Override
  protected Object doCreateExplicitDataSendPoint()
  {
    // The send side follows the same pattern: each call yields a new DataSendPoint from the same
    // factory, typed as Object.
    return DataelementsFactory.eINSTANCE.createDataSendPoint();
  }
  
}
