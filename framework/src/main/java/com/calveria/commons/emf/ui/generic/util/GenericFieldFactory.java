/*
 * Builds the editing widgets for the properties of a model object and registers each one with a
 * shared field manager. createPropertyFields walks every structural feature of an EObject and
 * keeps the changeable, non-derived, non-transient ones that both the call's filter and the
 * construction filter accept. Each kept feature goes to createPropertyField, which asks the
 * binding registry for a binding and skips the property when there is none. createField then picks
 * the widget from the kind of binding and the feature's type, and the field is added to the
 * manager under the parent. Subclasses can override createField or createListAdapter to change the
 * widgets.
 */
package com.calveria.commons.emf.ui.generic.util;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.fields.GenericComboField;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Field factory of the dialogs and wizards: a list with buttons for a many-valued property, a
 * combo for a reference, an enumeration or a boolean, else a text.
 */
public class GenericFieldFactory implements IFieldFactory {

	protected Object input;

	protected GenericFieldManager fieldManager;

	protected IPropertyBindingCustomizer customizer;

	protected ILabelProvider labelProvider;

	protected IWidgetFactory widgetFactory;

	/**
	 * Applied on top of the filter passed to createPropertyFields; null accepts every feature.
	 */
	protected PropertyFilter propertyFilter;

	public GenericFieldFactory(Object input, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IWidgetFactory widgetFactory) {
		// With no construction filter, only the filter given to createPropertyFields narrows the
		// features.
		this(input, fieldManager, customizer, labelProvider, widgetFactory, null);
	}

	public GenericFieldFactory(Object input, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IWidgetFactory widgetFactory, PropertyFilter propertyFilter) {
		this.input = input;
		this.fieldManager = fieldManager;
		this.customizer = customizer;
		this.labelProvider = labelProvider;
		this.widgetFactory = widgetFactory;
		this.propertyFilter = propertyFilter;
	}

	public GenericFieldManager getFieldManager() {
		return fieldManager;
	}

	/**
	 * @return the adapter of the buttons of the list of a many-valued property.
	 */
	protected GenericListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes) {
		// buttonTypes arrives boxed from createField and matches the buttons of the list field;
		// override to give the list different behaviour.
		return new GenericListAdapter(propertyBinding, labelProvider, buttonTypes, null);
	}

	public IGenericField createPropertyField(Composite parent, Object propertyOwner, IProperty property) {
		// The customizer given at construction goes into every lookup, so all fields made by this
		// factory share it.
		IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property, customizer);
		// A property without a binding gets no field, and the caller gets null, so callers must
		// check the result.
		if (binding == null) {
			return null;
		}
		IGenericField field = createField(binding);
		// The manager is where the page later finds the fields it validates, so a field not added
		// here is never checked.
		fieldManager.addField(parent, field);
		return field;
	}

	protected IGenericField createField(IPropertyBinding binding) {
		EStructuralFeature feature = binding.getPropertyFeature();
		// A many-valued binding always gets a list, whatever the feature's type.
		if (binding instanceof IManyPropertyBinding) {
			// Containment lists get New with Remove, Up and Down; every other many-valued feature
			// gets Add in place of New, e.g. a non-containment reference list gives
			// ADD|REMOVE|UP|DOWN.
			boolean containment = feature instanceof EReference && ((EReference) feature).isContainment();
			int buttonTypes = containment
					? GenericListAdapter.BUTTON_NEW | GenericListAdapter.BUTTON_REMOVE | GenericListAdapter.BUTTON_UP | GenericListAdapter.BUTTON_DOWN
					: GenericListAdapter.BUTTON_ADD | GenericListAdapter.BUTTON_REMOVE | GenericListAdapter.BUTTON_UP | GenericListAdapter.BUTTON_DOWN;
			return new GenericListButtonsField(binding, widgetFactory, customizer,
					createListAdapter((IManyPropertyBinding) binding, labelProvider, Integer.valueOf(buttonTypes)), labelProvider, buttonTypes);
		}
		Class<?> type = feature.getEType().getInstanceClass();
		// A combo serves a non-containment reference, an enumeration or either boolean type; a
		// single containment reference and other attributes fall through to the text field.
		if ((feature instanceof EReference && !((EReference) feature).isContainment()) || feature.getEType() instanceof EEnum
				|| type == boolean.class || type == Boolean.class) {
			return new GenericComboField(binding, widgetFactory, customizer);
		}
		return new GenericStringField(binding, widgetFactory, customizer);
	}

	public void createPropertyFields(Composite parent, Object propertyOwner, PropertyFilter propertyFilter) {
		// Only an EObject has features to walk; any other owner yields no fields.
		if (!(propertyOwner instanceof EObject)) {
			return;
		}
		// getEAllStructuralFeatures includes inherited features, so fields for the whole class
		// hierarchy are considered.
		for (EStructuralFeature feature : ((EObject) propertyOwner).eClass().getEAllStructuralFeatures()) {
			// Both filters must accept the feature, and a null filter accepts all.
			if (feature.isChangeable() && !feature.isDerived() && !feature.isTransient()
					&& (propertyFilter == null || propertyFilter.accept(propertyOwner, feature))
					&& (this.propertyFilter == null || this.propertyFilter.accept(propertyOwner, feature))) {
				// The returned field is ignored, so a feature the registry cannot bind is skipped
				// without notice.
				createPropertyField(parent, propertyOwner, new Property(feature));
			}
		}
	}
}
