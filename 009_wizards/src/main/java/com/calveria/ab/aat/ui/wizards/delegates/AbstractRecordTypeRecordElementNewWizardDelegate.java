package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.properties.PropertyFilter;

/**
 * Allows to create a new RecordElementPrototype as a RecordType Child.
 */
public class AbstractRecordTypeRecordElementNewWizardDelegate extends GenericNewWizardDelegate {

	/**
	 * Constructs a new instance of <code>AbstractRecordTypeRecordElementNewWizardDelegate</code>
	 * with the specified <em><b>propertyOwner</b></em>, <em><b>property</b></em> and <em><b>customizer</b></em>
	 */
	public AbstractRecordTypeRecordElementNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	/**
	 * Creates a PropertyFilter on the shortName and type features.
	 * 
	 * @param	pageIndex	Index of the wizard page for which we want to create a PropertyFilter.
	 * @return A PropertyFilter for EAttributes.
	 */
	protected PropertyFilter createPropertyFilter(int pageIndex) {
		// The same filter is returned for every page index; only the shortName and type features
		// are named in it.
		PropertyFilter propertyFilter = new PropertyFilter(new String[] { "shortName", "type" }, true);

		return propertyFilter;
	}

}
