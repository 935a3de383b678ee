/*
 * Provides a list field with buttons whose list adapter, when built here, is an
 * AutosarFormListAdapter tied to AutosarNewWizard. The four constructors cover two choices:
 * whether the property comes as a ready IPropertyBinding or as an owner object plus
 * EStructuralFeature, and whether a list adapter is supplied. Each constructor forwards to
 * GenericListButtonsFormField, and createListAdapter is overridden to build the adapter from a
 * many-valued binding.
 */
package com.calveria.ab.common.ui.editors.fields;

import com.calveria.ab.common.ui.editors.fields.adapters.AutosarFormListAdapter;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericListButtonsFormField;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;

import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class AutosarListButtonsFormField extends GenericListButtonsFormField {

	/**
	 * 
	 * @param propertyBinding
	 * @param widgetFactory
	 * @param propertyCustomizer
	 * @param labelProvider
	 * @param buttonTypes
	 */
	public AutosarListButtonsFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer propertyCustomizer, ILabelProvider labelProvider, int buttonTypes) {
		// Passes null as the list adapter argument. Use the six-argument form to supply an adapter
		// yourself.
		super(propertyBinding, widgetFactory, propertyCustomizer, null, labelProvider, buttonTypes);
	}

	/**
	 * 
	 * @param propertyOwner
	 * @param feature
	 * @param widgetFactory
	 * @param propertyCustomizer
	 * @param labelProvider
	 * @param buttonTypes
	 */
	public AutosarListButtonsFormField(Object propertyOwner, EStructuralFeature feature,
			IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer propertyCustomizer,
			ILabelProvider labelProvider, int buttonTypes) {
		// Same as the first constructor, except the binding comes from the owner object and its
		// feature. Null again stands for no supplied adapter.
		super(propertyOwner, feature, widgetFactory, propertyCustomizer, null, labelProvider, buttonTypes);
	}

	/**
	 * 
	 * @param propertyBinding
	 * @param widgetFactory
	 * @param propertyCustomizer
	 * @param listAdapter
	 * @param labelProvider
	 * @param buttonTypes
	 */
	public AutosarListButtonsFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer propertyCustomizer, IListAdapter listAdapter, ILabelProvider labelProvider,
			int buttonTypes) {
		super(propertyBinding, widgetFactory, propertyCustomizer, listAdapter, labelProvider, buttonTypes);
	}

	/**
	 * 
	 * @param propertyOwner
	 * @param feature
	 * @param widgetFactory
	 * @param propertyCustomizer
	 * @param listAdapter
	 * @param labelProvider
	 * @param buttonTypes
	 */
	public AutosarListButtonsFormField(Object propertyOwner, EStructuralFeature feature,
			IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer propertyCustomizer,
			IListAdapter listAdapter, ILabelProvider labelProvider, int buttonTypes) {
		super(propertyOwner, feature, widgetFactory, propertyCustomizer, listAdapter, labelProvider, buttonTypes);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected IListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider,
			Integer buttonTypes) {
		// The int button types arrive boxed as an Integer and are handed on unchanged. The wizard
		// class is fixed to AutosarNewWizard whatever the caller configured, so every adapter
		// built here makes new elements through that wizard.
		return new AutosarFormListAdapter(propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class);
	}
}
