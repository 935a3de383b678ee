package com.calveria.commons.emf.bindings.generic;

import java.util.Comparator;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Customizes how the values of bound properties are sorted and labelled.
 */
public interface IPropertyBindingCustomizer {

	/**
	 * @return the comparator that orders the values of the given feature, or <code>null</code>
	 *         to keep their order.
	 */
	Comparator<Object> getSortComparator(EStructuralFeature structuralFeature);

	/**
	 * @return the label of a value of the given feature of the given owner.
	 */
	String getValueLabel(Object owner, EStructuralFeature feature, Object value);

	/**
	 * @return the label provider of the values of properties of the owner.
	 */
	ILabelProvider getLabelProvider(Object owner);

	/**
	 * @return the item delegator of the item providers of the owner's editing domain.
	 */
	AdapterFactoryItemDelegator getItemDelegator(Object owner);
}
