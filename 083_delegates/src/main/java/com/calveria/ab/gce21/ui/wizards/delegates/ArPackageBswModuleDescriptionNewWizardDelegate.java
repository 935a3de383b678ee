/*
 * Sets up a generic new-object wizard page that edits two features of the object being created,
 * shortName and vendorSpecificModuleDef. The property filter and the page content both name these
 * two features, and isMandatory makes vendorSpecificModuleDef required while every other property
 * follows the superclass's rule. No state is kept beyond what the superclass holds.
 */
package com.calveria.ab.gce21.ui.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class ArPackageBswModuleDescriptionNewWizardDelegate extends GenericNewWizardDelegate {

  /**
   * Constructor
   * 
   * @param obj
   * @param prop
   * @param customizer
   */
  public ArPackageBswModuleDescriptionNewWizardDelegate(Object obj, IProperty prop,
      IPropertyBindingCustomizer customizer) {
    super(obj, prop, customizer);
  }

  @Override
  protected PropertyFilter createPropertyFilter(int pageIndex) {
    PropertyFilter filter = null;
    // The same filter is built whatever the page index, so every page gets the same two feature
    // names.
    filter = new PropertyFilter(new String[]{ "shortName", "vendorSpecificModuleDef" }, true);
    return filter;
  }

  @Override
  public void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
    // shortName
    Object targetParent = getNewObjectPropertyValue();
    // Features are looked up by name on the new object itself, and fields are created in call
    // order, so shortName comes first.
    EStructuralFeature esf = EObjectUtil.getEStructuralFeature(targetParent, "shortName");
    fieldFactory.createPropertyField(parent, targetParent, new Property(esf));
    // vendorSpecificModuleDef
    esf = EObjectUtil.getEStructuralFeature(targetParent, "vendorSpecificModuleDef");
    fieldFactory.createPropertyField(parent, targetParent, new Property(esf, true));
  }

	@Override
	public boolean isMandatory(final int pageIndex, final IProperty property) {
		boolean rv;
		// Only the feature name is checked, so the rule holds on every page; any other name falls
		// through to the superclass.
		if (property.getFeature().getName().equals("vendorSpecificModuleDef")) {
			rv = true;
		} else {
			rv = super.isMandatory(pageIndex, property);
		}
		return rv;
	}

}
