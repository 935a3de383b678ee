/*
 * Ties the abstract container-parameters wizard delegate to ApiHolderAUTOSAR21. The constructor
 * passes its three arguments through unchanged and adds a newly built holder as the fourth.
 */
package com.calveria.ab.gce21.ui.wizards.delegates;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.wizards.delegates.AbstractParamConfContainerDefParametersNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ParamConfContainerDefParametersNewWizardDelegate extends AbstractParamConfContainerDefParametersNewWizardDelegate {

  /**
   * Constructor
   * 
   * @param obj
   * @param prop
   * @param customizer
   */
  public ParamConfContainerDefParametersNewWizardDelegate(Object obj, IProperty prop, IPropertyBindingCustomizer customizer) {
    // Each delegate instance gets its own holder object.
    super(obj, prop, customizer, new ApiHolderAUTOSAR21());
  }

}
