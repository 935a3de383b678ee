/*
 * Shows a many-valued property as a ListField with buttons, in place of the base label-and-control
 * layout. The constructor resolves the label provider and the list adapter. createControl then
 * wraps that adapter in one that, after every custom button press, reloads the list from the
 * binding and tells the field manager. Because there is no single value control, accessibility,
 * focus and enabling are answered from the ListField, which also draws its own label.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;

import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * List of the values of a many-valued property with the buttons of its button types (see
 * {@link GenericListAdapter}), shown by a {@link ListField} whose buttons run the list adapter.
 */
public class GenericListButtonsField extends AbstractGenericField {

	/**
	 * Given by the caller, or made by createListAdapter when the binding is many-valued. It may
	 * stay null, and the wrapper then skips the call.
	 */
	protected IListAdapter listAdapter;

	protected ILabelProvider labelProvider;

	/**
	 * Flags of button types. GenericListAdapter.getButtonLabels turns them into the button labels,
	 * and the default adapter gets the same flags.
	 */
	protected int buttonTypes;

	protected ListField listField;

	public GenericListButtonsField(IPropertyBinding propertyBinding, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		super(propertyBinding, widgetFactory, customizer);
		init(listAdapter, labelProvider, buttonTypes);
	}

	public GenericListButtonsField(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		this(PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, new Property(feature), customizer), widgetFactory, customizer,
				listAdapter, labelProvider, buttonTypes);
	}

	public GenericListButtonsField(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		this(PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property, customizer), widgetFactory, customizer, listAdapter,
				labelProvider, buttonTypes);
	}

	private void init(IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		// Without a provider, elements show the binding's label for the value, or String.valueOf
		// when there is no binding.
		this.labelProvider = labelProvider != null ? labelProvider : new LabelProvider() {
			@Override
			public String getText(Object element) {
				return getValueLabel(element);
			}
		};
		this.buttonTypes = buttonTypes;
		this.listAdapter = listAdapter;
		// A binding that is not many-valued gets no default adapter.
		if (this.listAdapter == null && propertyBinding instanceof IManyPropertyBinding) {
			this.listAdapter = createListAdapter((IManyPropertyBinding) propertyBinding, this.labelProvider, Integer.valueOf(buttonTypes));
		}
	}

	/**
	 * @return the list adapter used when none is given.
	 */
	protected IListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes) {
		// Runs from the constructor, so an override runs before its own class's field
		// initializers.
		return new GenericListAdapter(propertyBinding, labelProvider, buttonTypes, null);
	}

	@Override
	public void createControl(Composite parent, int numColumns) {
		IListAdapter refreshingAdapter = new IListAdapter() {
			public void customButtonPressed(ListField field, int index) {
				if (listAdapter != null) {
					listAdapter.customButtonPressed(field, index);
				}
				// Refreshes and notifies even when no adapter handled the press, since the button
				// may have changed the list.
				refreshField();
				fireFieldChanged();
			}

			public void selectionChanged(ListField field) {
				if (listAdapter != null) {
					listAdapter.selectionChanged(field);
				}
			}

			public void doubleClicked(ListField field) {
				if (listAdapter != null) {
					listAdapter.doubleClicked(field);
				}
			}
		};
		// The ListField replaces the base label and value control, so label stays null in this
		// class.
		listField = new ListField(widgetFactory, refreshingAdapter, labelProvider, GenericListAdapter.getButtonLabels(buttonTypes));
		// The text still comes from labelText or from the binding's display name.
		listField.setLabelText(getLabelText());
		listField.fillIntoGrid(parent, numColumns);
		listField.setEnabled(enabled);
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		// Never called by this class's createControl. The base methods that would use it are
		// overridden below.
		return null;
	}

	@Override
	protected Control getValueControl() {
		return null;
	}

	@Override
	public boolean setFocus() {
		return listField != null && listField.setFocus();
	}

	/**
	 * @return the elements selected in the list.
	 */
	public java.util.List<?> getSelectedElements() {
		// Before createControl, a new empty list is returned.
		return listField == null ? new java.util.ArrayList<Object>() : listField.getSelectedElements();
	}

	@Override
	public boolean isAccessible() {
		// True once createControl has run, since listField is never reset.
		return listField != null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The list follows the flag alone. Unlike the base class, the binding's canModifyProperty
		// is not consulted.
		this.enabled = enabled;
		if (listField != null) {
			listField.setEnabled(enabled);
		}
	}

	public void refreshField() {
		if (listField != null && propertyBinding instanceof IManyPropertyBinding) {
			// Does nothing before createControl or for a binding that is not many-valued.
			listField.setElements(((IManyPropertyBinding) propertyBinding).getPropertyValues());
		}
	}
}
