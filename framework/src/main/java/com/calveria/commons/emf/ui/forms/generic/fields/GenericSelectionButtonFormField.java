/*
 * Check box for a boolean property. A click writes Boolean.TRUE or Boolean.FALSE through
 * writeValue, and refreshField sets the check state from the binding's current value.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Check box of a boolean property of a form.
 */
public class GenericSelectionButtonFormField extends AbstractGenericField {

	protected Button button;

	public GenericSelectionButtonFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericSelectionButtonFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		button = new Button(parent, SWT.CHECK);
		button.setLayoutData(createValueLayoutData(numColumns));
		// Checking and unchecking both raise a Selection event, and each event writes the box's
		// new state as a Boolean.
		button.addListener(SWT.Selection, event -> writeValue(Boolean.valueOf(button.getSelection())));
		return button;
	}

	@Override
	protected Control getValueControl() {
		return button;
	}

	public void refreshField() {
		// The box is refreshed only when its button is accessible and the binding is
		// single-valued; any other binding leaves the check state as it is.
		if (isAccessible() && propertyBinding instanceof ISinglePropertyBinding) {
			refreshing = true;
			try {
				// Only Boolean.TRUE checks the box: null, FALSE or any non-Boolean value unchecks
				// it. refreshing is set only for this call and cleared in finally even if reading
				// the value throws.
				button.setSelection(Boolean.TRUE.equals(((ISinglePropertyBinding) propertyBinding).getPropertyValue()));
			} finally {
				refreshing = false;
			}
		}
	}
}
