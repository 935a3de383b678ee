/*
 * Gives a number form field that only passes its arguments to GenericNumberFormField. None of the
 * three constructors adds logic, so every behaviour of the field is inherited.
 */
package com.calveria.ab.common.ui.editors.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericNumberFormField;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;

import org.eclipse.emf.ecore.EStructuralFeature;

public class BigIntegerFormField extends GenericNumberFormField {

	/**
	 * @param propertyBinding
	 * @param widgetFactory
	 * @param propertyCustomizer
	 */
	public BigIntegerFormField(IPropertyBinding propertyBinding, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer propertyCustomizer) {
		// Takes an existing property binding as is.
		super(propertyBinding, widgetFactory, propertyCustomizer);
	}

	
	/**
	 * @param propertyOwner
	 * @param feature
	 * @param widgetFactory
	 * @param propertyCustomizer
	 */
	public BigIntegerFormField(Object propertyOwner, EStructuralFeature feature, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer propertyCustomizer) {
		// Describes the bound value by the owner object and one of its EMF features.
		super(propertyOwner, feature, widgetFactory, propertyCustomizer);
	}

	/**
	 * @param propertyOwner
	 * @param property
	 * @param widgetFactory
	 * @param propertyCustomizer
	 */
	public BigIntegerFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory,
			IPropertyBindingCustomizer propertyCustomizer) {
		// Describes the bound value by the owner object and an IProperty rather than an EMF
		// feature.
		super(propertyOwner, property, widgetFactory, propertyCustomizer);
	}
	
	
	
	
	
	
}
