/*
 * Adds nothing to AbstractArPackageModuleDefNewWizardDelegate: the constructor passes the object,
 * property and customizer through unchanged, so all wizard behaviour comes from the parent class.
 */
package com.calveria.ab.gce21.ui.wizards.delegates;

import com.calveria.ab.gce.ui.wizards.delegates.AbstractArPackageModuleDefNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArPackageModuleDefNewWizardDelegate extends AbstractArPackageModuleDefNewWizardDelegate {

  /**
   * Constructor
   * 
   * @param obj
   * @param prop
   * @param customizer
   */
  public ArPackageModuleDefNewWizardDelegate(Object obj, IProperty prop, IPropertyBindingCustomizer customizer) {
    super(obj, prop, customizer);
  }
  
  

}
