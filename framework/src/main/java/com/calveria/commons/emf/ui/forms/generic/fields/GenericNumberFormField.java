/*
 * Number text field of a form that keeps a list of other number fields and refreshes each of them
 * after it writes a new value. Fields whose shown values depend on one another therefore stay
 * current. Dependents are registered with addNumberSettingsChangedListener; the list only grows
 * and is never cleared.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Text field of a number of a form. The number fields that depend on it (e.g. the minimum,
 * maximum and default of a range) are refreshed when it changes.
 */
public class GenericNumberFormField extends GenericStringFormField {

	private final List<GenericNumberFormField> numberSettingsChangedListeners = new ArrayList<GenericNumberFormField>();

	public GenericNumberFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyBinding, widgetFactory, customizer);
	}

	public GenericNumberFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericNumberFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	public void addNumberSettingsChangedListener(GenericNumberFormField listener) {
		// A field never listens to itself, and a field already in the list is not added again, so
		// each dependent refreshes only once per write.
		if (listener != this && !numberSettingsChangedListeners.contains(listener)) {
			numberSettingsChangedListeners.add(listener);
		}
	}

	@Override
	protected void writeValue(Object newValue) {
		// The value is written first, so the dependents refresh from the updated model.
		super.writeValue(newValue);
		for (GenericNumberFormField listener : numberSettingsChangedListeners) {
			// Dependents whose controls are not accessible, such as ones not yet created or
			// already disposed, are skipped.
			if (listener.isAccessible()) {
				listener.refreshField();
			}
		}
	}
}
