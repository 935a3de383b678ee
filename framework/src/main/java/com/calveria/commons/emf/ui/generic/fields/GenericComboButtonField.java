/*
 * Adds a "..." push button beside the read-only combo and passes its presses to a button adapter.
 * The value cell becomes a marginless two-column composite holding the combo and the button. The
 * combo is still returned as the main control, so enabling, focus and refresh work as in the combo
 * field. The adapter receives a ComboButtonField whose combo and selectItem are routed to this
 * field, so an item it picks is written through the binding.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;

import org.artop.ecl.platform.ui.fields.ComboButtonField;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Combo field with a "..." button handled by a button adapter. The adapter is handed a
 * {@link ComboButtonField} view of this field.
 */
public class GenericComboButtonField extends GenericComboField {

	protected IGenericButtonAdapter buttonAdapter;

	protected Button button;

	private Composite composite;

	public GenericComboButtonField(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IGenericButtonAdapter buttonAdapter) {
		super(propertyOwner, property, widgetFactory, customizer);
		setButtonAdapter(buttonAdapter);
	}

	public GenericComboButtonField(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IGenericButtonAdapter buttonAdapter) {
		super(propertyOwner, feature, widgetFactory, customizer);
		setButtonAdapter(buttonAdapter);
	}

	private void setButtonAdapter(IGenericButtonAdapter buttonAdapter) {
		this.buttonAdapter = buttonAdapter;
		if (buttonAdapter != null) {
			// Links the adapter back to this field, before any controls exist.
			buttonAdapter.setGenericField(this);
		}
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(createValueLayoutData(numColumns));
		// Given one column, so the combo fills the composite's first cell and leaves the second
		// for the button.
		super.createValueControl(composite, 1);
		// The composite is adapted here because the base class adapts only the returned combo.
		adapt(composite);
		button = new Button(composite, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
		button.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		adapt(button);
		final ComboButtonField view = new ComboButtonField(widgetFactory, "...") { //$NON-NLS-1$
			@Override
			public Combo getComboControl() {
				return combo;
			}

			@Override
			public void selectItem(int index) {
				GenericComboButtonField.this.selectItem(index);
			}
		};
		button.addListener(SWT.Selection, event -> {
			// A null adapter leaves the button without effect.
			if (buttonAdapter != null) {
				buttonAdapter.changeControlPressed(view);
			}
		});
		return combo;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (button != null && !button.isDisposed()) {
			// The button follows the enabled flag alone, while super also disables the combo when
			// the binding cannot be modified.
			button.setEnabled(enabled);
		}
	}
}
