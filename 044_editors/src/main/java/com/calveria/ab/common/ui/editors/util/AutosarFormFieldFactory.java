package com.calveria.ab.common.ui.editors.util;

import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;
import com.calveria.commons.emf.ui.forms.generic.util.GenericFormFieldFactory;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * A custom FormFieldFactory that handles complex fields such as collections of
 * elements. <br /> ListAdapter used for the AUTOSAR configuration editor is a
 * GenericFormListAdapter configured with AutosarNewWizard.
 * 
 * @see GenericFormListAdapter
 */
public class AutosarFormFieldFactory extends GenericFormFieldFactory {

	/**
	 * Both constructors only forward to the superclass; createListAdapter is the sole override
	 * here, so all other field kinds keep the inherited behaviour.
	 */
	public AutosarFormFieldFactory(Object input,
			GenericFieldManager fieldManager,
			IPropertyBindingCustomizer propertyBindingCustomizer,
			ILabelProvider labelProvider, IFormWidgetFactory widgetFactory,
			PropertyFilter filter) {

		super(input, fieldManager, propertyBindingCustomizer, labelProvider,
				widgetFactory, filter);
	}

	/**
	 * Variant without a PropertyFilter; how properties are filtered in that case is left to the
	 * superclass constructor.
	 */
	public AutosarFormFieldFactory(Object input,
			GenericFieldManager fieldManager,
			IPropertyBindingCustomizer propertyBindingCustomizer,
			ILabelProvider labelProvider, IFormWidgetFactory widgetFactory) {

		super(input, fieldManager, propertyBindingCustomizer, labelProvider,
				widgetFactory);
	}

	/**
	 * Creates a GenericFormListAdapter based on the given IManyPropertyBinding,
	 * using AutosarNewWizard as its wizard class.
	 * 
	 * @param propertyBinding
	 *            The associated propertyBinding for the ListAdapter
	 * @param labelProvider
	 *            The label provider that provides the proper text for an element
	 * @param buttonTypes
	 *            The button types that will be displayed next to each element in
	 *            the list as defined by GenericListAdapter
	 * @return the created list adapter
	 */
	@Override
	protected GenericListAdapter createListAdapter(final IManyPropertyBinding propertyBinding, final ILabelProvider labelProvider, final Integer buttonTypes) {
		// The wizard is handed over as a class, not an instance, so every list field built by this
		// factory gets the same wizard type, whatever the binding or its element type.
		return new GenericFormListAdapter(propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class);
	}
}
