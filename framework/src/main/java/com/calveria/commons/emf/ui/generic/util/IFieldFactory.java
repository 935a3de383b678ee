/*
 * Contract that wizard pages use to fill a composite with fields, either one call per property or
 * one call for every property of an owner that a filter lets through; both register their fields
 * with the manager returned by getFieldManager.
 */
package com.calveria.commons.emf.ui.generic.util;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates the field that suits a property.
 */
public interface IFieldFactory {

	GenericFieldManager getFieldManager();

	/**
	 * Creates, in the parent, the field of the property of the owner.
	 */
	IGenericField createPropertyField(Composite parent, Object propertyOwner, IProperty property);

	/**
	 * Creates, in the parent, the fields of the properties of the owner that the filter accepts.
	 */
	void createPropertyFields(Composite parent, Object propertyOwner, PropertyFilter propertyFilter);
}
