/*
 * Shows a single-valued property as a read-only drop-down whose items are the labels of the
 * binding's sorted choice of values. A user selection maps the selected index back to a value
 * through GenericCComboUtil and writes it with writeValue. refreshField rebuilds the items and
 * selects the current value under the refreshing flag. inputChanged rebinds the same property on
 * another owner and refreshes.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Read-only combo field of a single-valued property, offering its choice of values.
 */
public class GenericComboField extends AbstractGenericField {

	protected Combo combo;

	/**
	 * -1 means unset, and the combo keeps its default. A count given before creation is applied in
	 * createValueControl.
	 */
	private int visibleItemCount = -1;

	public GenericComboField(IPropertyBinding propertyBinding, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyBinding, widgetFactory, customizer);
	}

	public GenericComboField(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericComboField(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
		combo.setLayoutData(createValueLayoutData(numColumns));
		if (visibleItemCount > 0) {
			combo.setVisibleItemCount(visibleItemCount);
		}
		// The index is resolved against the sorted choice at the time of the event, so items and
		// values agree only if the choice has not changed since the last refresh.
		combo.addListener(SWT.Selection, event -> writeValue(GenericCComboUtil.getSelectedComboValue(combo, propertyBinding)));
		return combo;
	}

	@Override
	protected Control getValueControl() {
		return combo;
	}

	public Combo getComboControl() {
		return combo;
	}

	public void setVisibleItemCount(int count) {
		visibleItemCount = count;
		if (isAccessible()) {
			combo.setVisibleItemCount(count);
		}
	}

	/**
	 * Binds the field to the same property of another owner.
	 */
	public void inputChanged(Object newPropertyOwner) {
		if (propertyBinding != null) {
			// Keeps the property and customizer and asks the registry for the new owner's binding.
			// A null binding stays null, and the refresh below then does nothing.
			propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newPropertyOwner, propertyBinding.getProperty(), customizer);
		}
		refreshField();
	}

	public void refreshField() {
		if (!isAccessible() || propertyBinding == null) {
			return;
		}
		refreshing = true;
		try {
			// Items are rebuilt on every refresh, so changes in the choice of values show up.
			combo.setItems(GenericCComboUtil.createComboItems(propertyBinding));
			Object value = propertyBinding instanceof ISinglePropertyBinding ? ((ISinglePropertyBinding) propertyBinding).getPropertyValue() : null;
			int index = GenericCComboUtil.getComboItemIndexOf(combo, propertyBinding, value);
			// A value that is not in the choice leaves nothing selected.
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
		// Indices outside the items are ignored.
		if (isAccessible() && index >= 0 && index < combo.getItemCount()) {
			combo.select(index);
			// combo.select fires no Selection event, so the value is written here explicitly.
			writeValue(GenericCComboUtil.getSelectedComboValue(combo, propertyBinding));
		}
	}
}
