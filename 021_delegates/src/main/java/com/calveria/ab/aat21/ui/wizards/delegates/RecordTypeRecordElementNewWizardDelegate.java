/*
 * Exposes the shared record element wizard delegate in this package unchanged, taking the same
 * three constructor arguments as its siblings.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRecordTypeRecordElementNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RecordTypeRecordElementNewWizardDelegate extends AbstractRecordTypeRecordElementNewWizardDelegate {

	public RecordTypeRecordElementNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Unlike the sibling delegates here, it passes no API holder to its base.
		super(propertyOwner, property, customizer);
	}

}
