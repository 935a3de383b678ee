/*
 * Offers a flat read-only combo field whose value row ends with a "..." push button. Both
 * constructors accept only a button adapter and pass it to the adapter-taking constructors of
 * GenericCComboFormField, which registers it and builds the button beside the combo.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Flat combo field of a form with a "..." button handled by a button adapter.
 */
public class GenericCComboButtonFormField extends GenericCComboFormField {

	public GenericCComboButtonFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IGenericButtonAdapter buttonAdapter) {
		// The cast makes the call match the constructor that takes an Object adapter. That
		// constructor sorts the adapter by type, tells it this field, and later hands it a
		// CComboField view when the button is pressed.
		super(propertyOwner, property, widgetFactory, customizer, (Object) buttonAdapter);
	}

	public GenericCComboButtonFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IGenericButtonAdapter buttonAdapter) {
		super(propertyOwner, feature, widgetFactory, customizer, (Object) buttonAdapter);
	}
}
