/*
 * List field of a many-valued property for forms. It keeps the list and buttons of
 * GenericListButtonsField and only replaces the list adapter with a GenericFormListAdapter whose
 * wizard type is GenericNewWizard.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * List field of a form of a many-valued property with its buttons.
 */
public class GenericListButtonsFormField extends GenericListButtonsField {

	/**
	 * Both constructors hand every argument to the superclass unchanged, including the listAdapter
	 * passed in.
	 */
	public GenericListButtonsFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		super(propertyBinding, widgetFactory, customizer, listAdapter, labelProvider, buttonTypes);
	}

	public GenericListButtonsFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer customizer, IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		super(propertyOwner, feature, widgetFactory, customizer, listAdapter, labelProvider, buttonTypes);
	}

	@Override
	protected IListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes) {
		// Overrides the factory method so the adapter it creates is a GenericFormListAdapter. It
		// is built from the binding, label provider and button types given to this method, plus
		// GenericNewWizard.class as the wizard type. Subclasses that need another wizard type
		// override this method again.
		return new GenericFormListAdapter(propertyBinding, labelProvider, buttonTypes, GenericNewWizard.class);
	}
}
