/*
 * Wizard delegate for creating BSW implementation elements. The constructor takes the BSW behavior
 * and BSW implementation APIs from the supplied AUTOSAR API holder. The property filter limits the
 * shown fields to shortName and vendorSpecificModuleDef. After the generic delegate adds the new
 * object to its context, the object is linked to a BSW behavior when the wizard's property carries
 * one as its value key. Both API fields are set once at construction and are read only in
 * addNewObjectToContext.
 */
package com.calveria.ab.gce.ui.wizards.delegates;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswbehavior.IApiBswBehavior;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Wizard delegate based on the Commons framework
 * Provides utility features for Artop technical elements.
 */
public abstract class AbstractArPackageBswImplementationNewWizardDelegate extends GenericNewWizardDelegate {

  private IApiBswBehavior apiBswBehavior;
  private IApiBswImplementation apiBswImplementation;



  protected AbstractArPackageBswImplementationNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
                                                                IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);

    // The holder is dereferenced right below, so a null holder fails here with an assertion
    // instead of a later NullPointerException.
    Assert.isNotNull(apiHolder);

    IApiHolderBswModuleTemplate apiHolderBsw=apiHolder.getApiHolderBswModuleTemplate();
    this.apiBswBehavior=apiHolderBsw.getApiBswBehavior();
    this.apiBswImplementation=apiHolderBsw.getApiBswImplementation();
  }

  /**
   * pageindex is not consulted, so every page gets the same filter built on the two listed feature
   * names.
   */
  protected PropertyFilter createPropertyFilter(int pageindex) {
    PropertyFilter propertyFilter = null;
    // Specific pages
    propertyFilter = new PropertyFilter(new String[] { "shortName", "vendorSpecificModuleDef" }, true); //$NON-NLS-1$ //$NON-NLS-2$
    return propertyFilter;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addNewObjectToContext() {
    // The generic delegate adds the object first, so the behavior link below is set on an object
    // that is already placed in its context.
    super.addNewObjectToContext();

    // Add extra behaviour for specific object creation.
    Object newObjectPropertyValue = getNewObjectPropertyValue();
    // Both type checks must pass before the casts: the new value must be a BSW implementation and
    // the property's value key a BSW behavior. Otherwise nothing is linked and no error is raised,
    // and a null property also skips the link.
    if (this.apiBswImplementation.isInstanceOfBswImplementation(newObjectPropertyValue)) {
      IProperty property = getProperty();
      if (property != null) {
        Object valueKey = property.getValueKey();
        if (this.apiBswBehavior.isInstanceOfBswBehavior(valueKey)) {
          EObject bswImplementation = (EObject) newObjectPropertyValue;
          EObject bswBehavior = (EObject) valueKey;
          this.apiBswImplementation.setBehavior(bswImplementation, bswBehavior);
        }
      }
    }
  }

}
