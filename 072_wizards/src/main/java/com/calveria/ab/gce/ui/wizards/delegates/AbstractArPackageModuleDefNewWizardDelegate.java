/*
 * Wizard delegate for creating module definitions, which switches between a vendor-specific layout
 * and a standard layout. init reads the value key, which is either a Boolean or an Object array.
 * In the array, the first entry gives the vendor-specific flag and a second entry equal to
 * "global" asks for a parent-package field. The two flags then drive both the property filter and
 * createPageContent. init has to run before either of these for the value key to take effect;
 * otherwise both flags stay false.
 */
package com.calveria.ab.gce.ui.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard delegate based on the Commons framework
 * Provides utility features for Artop technical elements.
 */
public abstract class AbstractArPackageModuleDefNewWizardDelegate extends GenericNewWizardDelegate {

  /**
   * Set by init from the value key; it selects the shortName and refinedModuleDef layout instead
   * of the multiplicity fields.
   */
  private boolean caseVendorSpecific = false;
  private boolean chooseParentPackage = false;

  protected AbstractArPackageModuleDefNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer);
  }

  /**
   * pageindex is not consulted; the vendor-specific flag alone picks between the two field sets.
   */
  protected PropertyFilter createPropertyFilter(int pageindex) {
    PropertyFilter propertyFilter = null;
    // Specific pages
    if (this.caseVendorSpecific) {
      propertyFilter = new PropertyFilter(new String[] { "shortName", "refinedModuleDef" }, true); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else {
      propertyFilter = new PropertyFilter(new String[] { "shortName", "lowerMultiplicity", "upperMultiplicity" }, true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    return propertyFilter;
  }

  protected void init() {
    Object valueKey = getValueKey();
    // A plain Boolean key sets only the vendor-specific flag, so chooseParentPackage stays false
    // in that case.
    if (valueKey instanceof Boolean) {
      this.caseVendorSpecific = Boolean.TRUE.equals(valueKey);
    }
    else if (valueKey instanceof Object[]) {
      Object[] keys = (Object[]) valueKey;
      // Each slot is guarded by a length check. An empty array leaves both flags false,
      // {Boolean.TRUE} sets only the vendor-specific flag, and {Boolean.FALSE, "global"} gives a
      // standard page with a parent-package field.
      if (keys.length>0) {
        this.caseVendorSpecific = Boolean.TRUE.equals(keys[0]);
      }
      // Mode of package container
      if (keys.length>1) {
        this.chooseParentPackage = "global".equals(keys[1]);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
    // Fields are built on the new object's features looked up by name, so these feature names must
    // exist on the created type.
    Object newObject = getNewObjectPropertyValue();

    // Case Vendor specific
    if (this.caseVendorSpecific) {

      // Define the Parent Package ?
      if (this.chooseParentPackage) {
        // The parent-package field is created first in both branches, so it appears above the
        // other fields.
        EStructuralFeature featureArPackage = EObjectUtil.getEStructuralFeature(newObject, "aRPackage"); //$NON-NLS-1$
        fieldFactory.createPropertyField(parent, newObject, new Property(featureArPackage));
      }

      // Short Name
      EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObject, "shortName"); //$NON-NLS-1$
      fieldFactory.createPropertyField(parent, newObject, new Property(featureShortName));

      // Refined Module
      EStructuralFeature featureRefinedModuleDef = EObjectUtil.getEStructuralFeature(newObject, "refinedModuleDef"); //$NON-NLS-1$
      // Unlike the other fields here, the refinedModuleDef property is built with an extra true
      // flag.
      fieldFactory.createPropertyField(parent, newObject, new Property(featureRefinedModuleDef, true));

    }
    else {

      // Define the Parent Package ?
      if (this.chooseParentPackage) {
        EStructuralFeature featureArPackage = EObjectUtil.getEStructuralFeature(newObject, "aRPackage"); //$NON-NLS-1$
        fieldFactory.createPropertyField(parent, newObject, new Property(featureArPackage));
      }

      // The standard case adds the inherited generic page content after the optional package
      // field.
      super.createPageContent(parent, pageIndex, fieldFactory);
    }
  }

}
