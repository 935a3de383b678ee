/*
 * Generic creation wizard specialized for AUTOSAR objects. Each constructor installs the same
 * shared property filter on the wizard delegate, and fields are built by the AUTOSAR field
 * factory. A new object gets a generated UUID before the generic preparation runs.
 */
package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.ui.util.AutosarFieldFactory;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;

public class AutosarNewWizard extends GenericNewWizard {

	/**
	 * Static, so one filter instance built for the shortName property is shared by every wizard of
	 * this class.
	 */
	private static PropertyFilter defaultPropertyFilter = new PropertyFilter(new String[] { "shortName" }, true);
		
	/**
	 * 
	 * @param owner
	 * @param feature
	 */
	public AutosarNewWizard(Object owner, EStructuralFeature feature) {
		super(owner, feature);
		wizardDelegate.setDefaultPropertyFilter(0, defaultPropertyFilter);
	}

	/**
	 * @param propertyBinding
	 */
	public AutosarNewWizard(IPropertyBinding propertyBinding) {
		super(propertyBinding);
		wizardDelegate.setDefaultPropertyFilter(0, defaultPropertyFilter);
	}

	/**
	 * 
	 * @param owner
	 * @param property
	 */
	public AutosarNewWizard(Object owner, IProperty property) {
		super(owner, property);
		wizardDelegate.setDefaultPropertyFilter(0, defaultPropertyFilter);
	}

	/**
	 * Returns the Autosar specialized field factory
	 */
	protected IFieldFactory createFieldFactory(Object newObjectPropertyValue, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer, TransactionalAdapterFactoryLabelProvider labelProvider) {
		// A new WidgetFactory is created on every call, so no two field factories share one.
		return new AutosarFieldFactory(newObjectPropertyValue, fieldManager, customizer, labelProvider, new WidgetFactory());
	}

	/**
	 * @see com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard#prepareNewObjectPropertyValue(java.lang.Object)
	 */
	@Override
	public void prepareNewObjectPropertyValue(Object newObjectPropertyValue) {
		//Initialisation des attributs UUID (si besoin)
		if (newObjectPropertyValue instanceof EObject) {
			EObject newObject = (EObject) newObjectPropertyValue;
			// The feature is looked up by name, so any class with a uuid attribute is handled; for
			// a class without one the lookup gives null and nothing is set.
			EStructuralFeature uuidFeature = EObjectUtil.getEStructuralFeature(newObject, "uuid");
			if (uuidFeature != null) {
				// The UUID is set before super runs, so the generic preparation already sees the
				// object with its identifier filled in.
				newObject.eSet(uuidFeature, IdentifiableUtil.generateUUID());
			}
		}
		// Reached for every value, whether it is an EObject or not.
		super.prepareNewObjectPropertyValue(newObjectPropertyValue);
	}

}
