/*
 * Chooses which form field is made for each property binding, reusing the generic factory's
 * property walk and changing only the field types and list adapter. The checks run in a fixed
 * order: a many-valued binding always becomes a list with buttons, even when its items are
 * booleans or enum literals; then boolean types become a selection button; then non-containment
 * references and enums become a combo; everything else becomes a text field. List adapters open
 * the default new wizard.
 */
package com.calveria.commons.emf.ui.forms.generic.util;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericListButtonsFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericSelectionButtonFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.GenericFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Field factory of the forms: the form fields of the properties.
 */
public class GenericFormFieldFactory extends GenericFieldFactory {

	/**
	 * The same object handed to the superclass, kept here with its form-specific type so form
	 * fields can use the form creators.
	 */
	protected IFormWidgetFactory formWidgetFactory;

	public GenericFormFieldFactory(Object input, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IFormWidgetFactory widgetFactory) {
		// Without a filter argument the factory is built with a null filter.
		this(input, fieldManager, customizer, labelProvider, widgetFactory, null);
	}

	public GenericFormFieldFactory(Object input, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IFormWidgetFactory widgetFactory, PropertyFilter propertyFilter) {
		super(input, fieldManager, customizer, labelProvider, widgetFactory, propertyFilter);
		this.formWidgetFactory = widgetFactory;
	}

	@Override
	protected GenericListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes) {
		// Every list made here opens GenericNewWizard for its New button.
		return new GenericFormListAdapter(propertyBinding, labelProvider, buttonTypes, GenericNewWizard.class);
	}

	@Override
	protected IGenericField createField(IPropertyBinding binding) {
		EStructuralFeature feature = binding.getPropertyFeature();
		if (binding instanceof IManyPropertyBinding) {
			// Containment decides between creating new children and picking existing objects,
			// since a contained object can have only one owner.
			boolean containment = feature instanceof EReference && ((EReference) feature).isContainment();
			// Containment gives NEW|REMOVE|UP|DOWN = 2+16+64+128 = 210; otherwise ADD replaces
			// NEW, giving 4+16+64+128 = 212.
			int buttonTypes = (containment ? GenericListAdapter.BUTTON_NEW : GenericListAdapter.BUTTON_ADD) | GenericListAdapter.BUTTON_REMOVE
					| GenericListAdapter.BUTTON_UP | GenericListAdapter.BUTTON_DOWN;
			return new GenericListButtonsFormField(binding, formWidgetFactory, customizer,
					createListAdapter((IManyPropertyBinding) binding, labelProvider, Integer.valueOf(buttonTypes)), labelProvider, buttonTypes);
		}
		// A null instance class matches neither boolean check and falls through to the later
		// cases.
		Class<?> type = feature.getEType().getInstanceClass();
		// Both the primitive and the wrapper type count, so Boolean-typed attributes also get a
		// selection button.
		if (type == boolean.class || type == Boolean.class) {
			return new GenericSelectionButtonFormField(binding.getPropertyOwner(), binding.getProperty(), formWidgetFactory, customizer);
		}
		// A single containment reference is not a combo candidate and so ends up as a text field.
		if ((feature instanceof EReference && !((EReference) feature).isContainment()) || feature.getEType() instanceof EEnum) {
			return new GenericCComboFormField(binding, formWidgetFactory, customizer);
		}
		return new GenericStringFormField(binding, formWidgetFactory, customizer);
	}
}
