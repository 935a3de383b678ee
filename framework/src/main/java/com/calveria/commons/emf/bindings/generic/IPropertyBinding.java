/*
 * Base contract of the single-valued and many-valued bindings and of bindings created for an owner
 * type; reading, offering and labelling values are shared here, while writing is declared by the
 * narrower interfaces.
 */
package com.calveria.commons.emf.bindings.generic;

import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds a property of an owner object: reads its value, offers the values it may take and writes
 * it through the owner's editing domain.
 */
public interface IPropertyBinding {

	IProperty getProperty();

	/**
	 * May be null for a binding created for an owner type until its owner is set.
	 */
	Object getPropertyOwner();

	/**
	 * @return the feature of the property.
	 */
	EStructuralFeature getPropertyFeature();

	/**
	 * @return the object whose feature actually holds the value (the property owner by default).
	 */
	Object getValueOwner();

	Object getValueKey();

	/**
	 * @return the values the property may take.
	 */
	List<Object> getChoiceOfValues();

	/**
	 * @return the name of the property as shown to the user.
	 */
	String getDisplayName();

	/**
	 * @return the label of one value of the property.
	 */
	String getValueLabel(Object value);

	/**
	 * @return the order of the values, or <code>null</code>.
	 */
	Comparator<Object> getSortComparator();

	/**
	 * @return whether the property can be modified.
	 */
	boolean canModifyProperty();
}
