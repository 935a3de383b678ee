/*
 * Shows a single-valued property as a read-only flat CCombo whose items and selection come from
 * GenericCComboUtil and the property binding; picking an item writes the matching value back
 * through writeValue. An optional adapter given to the constructor decides the extra widget: a
 * button adapter adds a "..." button after the combo, and a hyperlink listener turns the label
 * into a hyperlink. refreshField, setVisibleItemCount and selectItem check isAccessible before
 * they touch the combo, so calls made before createValueControl has built it are skipped or only
 * remembered.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;

import org.artop.ecl.platform.ui.fields.CComboField;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Flat combo field of a form offering the choice of values of a single-valued property; with a
 * button adapter a "..." button follows, whose adapter is handed a {@link CComboField} view of
 * this field.
 */
public class GenericCComboFormField extends AbstractGenericField {

	protected CCombo combo;

	protected IGenericButtonAdapter buttonAdapter;

	protected IHyperlinkListener hyperlinkListener;

	/**
	 * -1 means no count was requested, so the combo keeps its own default. A value above 0 is
	 * applied when the combo is created, or at once if it already exists.
	 */
	private int visibleItemCount = -1;

	public GenericCComboFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyBinding, widgetFactory, customizer);
	}

	public GenericCComboFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericCComboFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	public GenericCComboFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			Object adapter) {
		super(propertyOwner, feature, widgetFactory, customizer);
		setAdapter(adapter);
	}

	public GenericCComboFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			Object adapter) {
		super(propertyOwner, property, widgetFactory, customizer);
		setAdapter(adapter);
	}

	/**
	 * Takes a button adapter (for a "..." button) or a hyperlink listener (for a hyperlink label).
	 */
	private void setAdapter(Object adapter) {
		// An object that is both kinds is kept only as a button adapter, because the hyperlink
		// test is in the else branch. Any other object, or null, is ignored, and the field then
		// gets neither widget.
		if (adapter instanceof IGenericButtonAdapter) {
			buttonAdapter = (IGenericButtonAdapter) adapter;
			// The adapter is given this field here, before any control exists.
			buttonAdapter.setGenericField(this);
		} else if (adapter instanceof IHyperlinkListener) {
			hyperlinkListener = (IHyperlinkListener) adapter;
		}
	}

	@Override
	public void createControl(Composite parent, int numColumns) {
		// Without a hyperlink listener the inherited createControl builds the label and the value
		// control.
		if (hyperlinkListener == null) {
			super.createControl(parent, numColumns);
			return;
		}
		Hyperlink link = new Hyperlink(parent, SWT.NONE);
		link.setText(getLabelText());
		link.setUnderlined(true);
		link.addHyperlinkListener(hyperlinkListener);
		adapt(link);
		// The hyperlink takes the label column, so the value gets one column fewer; with
		// numColumns 1 the Math.max keeps the span at 1 rather than 0.
		adapt(createValueControl(parent, Math.max(1, numColumns - 1)));
		// Applies the stored enabled state to the controls just built.
		setEnabled(enabled);
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		combo = new CCombo(parent, SWT.READ_ONLY | SWT.FLAT | SWT.BORDER);
		// With a button the combo spans one column less, so the button fits in the row. For
		// example, 3 columns give the combo 2 and the button 1, and the Math.max keeps the span at
		// least 1.
		combo.setLayoutData(createValueLayoutData(buttonAdapter == null ? numColumns : Math.max(1, numColumns - 1)));
		// A count set before the combo existed is applied here.
		if (visibleItemCount > 0) {
			combo.setVisibleItemCount(visibleItemCount);
		}
		// Each user selection is turned back into a property value by GenericCComboUtil and
		// written at once.
		combo.addListener(SWT.Selection, event -> writeValue(GenericCComboUtil.getSelectedComboValue(combo, propertyBinding)));
		if (buttonAdapter != null) {
			// The view gives the adapter this field's combo and routes its selectItem back to this
			// field. An item the adapter picks is therefore selected and written just like a user
			// pick.
			final CComboField view = new CComboField(widgetFactory) {
				@Override
				public CCombo getCComboControl() {
					return combo;
				}

				@Override
				public void selectItem(int index) {
					GenericCComboFormField.this.selectItem(index);
				}
			};
			Button button = new Button(parent, SWT.PUSH);
			button.setText("..."); //$NON-NLS-1$
			button.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			adapt(button);
			// On a press the adapter receives the view, not this field.
			button.addListener(SWT.Selection, event -> buttonAdapter.changeControlPressed(view));
		}
		// Only the combo is returned; the button was already adapted above.
		return combo;
	}

	@Override
	protected Control getValueControl() {
		return combo;
	}

	public CCombo getCComboControl() {
		return combo;
	}

	public void setVisibleItemCount(int count) {
		visibleItemCount = count;
		// Before the combo exists the count is only stored, and createValueControl applies it
		// later.
		if (isAccessible()) {
			combo.setVisibleItemCount(count);
		}
	}

	public void refreshField() {
		if (!isAccessible() || propertyBinding == null) {
			return;
		}
		// refreshing is true only while the items and selection are rebuilt; the finally clears it
		// even when a lookup throws.
		refreshing = true;
		try {
			// The items are rebuilt from the binding on every refresh, so the list follows changes
			// in the available choices.
			combo.setItems(GenericCComboUtil.createComboItems(propertyBinding));
			// A binding that is not single-valued has no current value and is looked up as null.
			Object value = propertyBinding instanceof ISinglePropertyBinding ? ((ISinglePropertyBinding) propertyBinding).getPropertyValue() : null;
			int index = GenericCComboUtil.getComboItemIndexOf(combo, propertyBinding, value);
			// A value that is not among the items (index -1) clears the selection instead of
			// leaving a stale one shown.
			if (index >= 0) {
				combo.select(index);
			} else {
				combo.deselectAll();
			}
		} finally {
			refreshing = false;
		}
	}

	/**
	 * Selects an item and writes its value.
	 */
	public void selectItem(int index) {
		// Indexes outside 0..itemCount-1 are silently ignored; with 3 items, index 3 or -1 changes
		// nothing.
		if (isAccessible() && index >= 0 && index < combo.getItemCount()) {
			combo.select(index);
			writeValue(GenericCComboUtil.getSelectedComboValue(combo, propertyBinding));
		}
	}
}
