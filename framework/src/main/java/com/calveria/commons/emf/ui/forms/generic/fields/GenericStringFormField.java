/*
 * Text field of a string property whose extra widget is chosen by the adapter object given to the
 * constructor. A hyperlink listener replaces the label with a hyperlink, a button adapter adds a
 * "..." button after the text, and anything else gives the plain GenericStringField layout. The
 * adapter is kept as a plain Object, and its type is tested again each time the controls are
 * built.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Text field of a form. With a hyperlink listener its label is a hyperlink; with a button adapter
 * a "..." button follows the text.
 */
public class GenericStringFormField extends GenericStringField {

	/**
	 * Holds the constructor's adapter, or null. An object that is both a hyperlink listener and a
	 * button adapter gets both the hyperlink label and the button.
	 */
	protected Object adapter;

	public GenericStringFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyBinding, widgetFactory, customizer);
	}

	public GenericStringFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericStringFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	public GenericStringFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			Object adapter) {
		super(propertyOwner, feature, widgetFactory, customizer);
		setAdapter(adapter);
	}

	public GenericStringFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			Object adapter) {
		super(propertyOwner, property, widgetFactory, customizer);
		setAdapter(adapter);
	}

	private void setAdapter(Object adapter) {
		this.adapter = adapter;
		// A button adapter is given this field at once, before any control exists.
		if (adapter instanceof IGenericButtonAdapter) {
			((IGenericButtonAdapter) adapter).setGenericField(this);
		}
	}

	@Override
	public void createControl(Composite parent, int numColumns) {
		// Without a hyperlink listener the inherited createControl builds the label and the value
		// control.
		if (!(adapter instanceof IHyperlinkListener)) {
			super.createControl(parent, numColumns);
			return;
		}
		Hyperlink link = new Hyperlink(parent, SWT.NONE);
		link.setText(getLabelText());
		link.setUnderlined(true);
		link.addHyperlinkListener((IHyperlinkListener) adapter);
		adapt(link);
		// The hyperlink takes the label column, so the value gets numColumns - 1 columns, but at
		// least 1. A button adapter splits that span again in createValueControl; for example, 3
		// columns become 1 for the link, 1 for the text and 1 for the button.
		adapt(createValueControl(parent, Math.max(1, numColumns - 1)));
		// Applies the stored enabled state to the new controls.
		setEnabled(enabled);
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		if (!(adapter instanceof IGenericButtonAdapter)) {
			return super.createValueControl(parent, numColumns);
		}
		// The text gives up one column to the button and never drops below 1.
		Control control = super.createValueControl(parent, Math.max(1, numColumns - 1));
		Button button = new Button(parent, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
		button.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		adapt(button);
		// On a press the adapter receives this field itself.
		button.addListener(SWT.Selection, event -> ((IGenericButtonAdapter) adapter).changeControlPressed(this));
		// Only the text control is returned, so callers see the value control and not the button.
		return control;
	}
}
