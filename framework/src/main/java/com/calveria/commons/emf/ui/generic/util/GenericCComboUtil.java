/*
 * Maps between combo items and property values. createComboItems labels the binding's choice of
 * values after sorting it, and the index and selection helpers sort the same way, so an item's
 * index is its value's position. Each call copies and sorts the choice again.
 */
package com.calveria.commons.emf.ui.generic.util;

import com.calveria.commons.emf.bindings.generic.IPropertyBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;

/**
 * The items of a combo that shows the choice of values of a property: item i is the label of the
 * i-th value of the sorted choice of values.
 */
public final class GenericCComboUtil {

	private GenericCComboUtil() {
	}

	/**
	 * @return the choice of values of the binding, in the order of its sort comparator.
	 */
	public static List<Object> getSortedChoiceOfValues(IPropertyBinding propertyBinding) {
		// Copied so that sorting never changes the binding's list.
		List<Object> values = new ArrayList<Object>(propertyBinding.getChoiceOfValues());
		Comparator<Object> comparator = propertyBinding.getSortComparator();
		// Without a comparator, the binding's order is kept.
		if (comparator != null) {
			Collections.sort(values, comparator);
		}
		return values;
	}

	public static String[] createComboItems(IPropertyBinding propertyBinding) {
		List<Object> values = getSortedChoiceOfValues(propertyBinding);
		String[] items = new String[values.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = propertyBinding.getValueLabel(values.get(i));
		}
		return items;
	}

	/**
	 * @return the index of the item of the value, or -1.
	 */
	public static int getComboItemIndexOf(Combo combo, IPropertyBinding propertyBinding, Object value) {
		// The index comes from the sorted choice alone. It matches the combo's items when
		// createComboItems filled them from the same binding, and equality decides the match.
		return getSortedChoiceOfValues(propertyBinding).indexOf(value);
	}

	public static int getComboItemIndexOf(CCombo combo, IPropertyBinding propertyBinding, Object value) {
		return getSortedChoiceOfValues(propertyBinding).indexOf(value);
	}

	/**
	 * @return the value of the selected item, or <code>null</code>.
	 */
	public static Object getSelectedComboValue(Combo combo, IPropertyBinding propertyBinding) {
		return getValue(combo.getSelectionIndex(), propertyBinding);
	}

	public static Object getSelectedComboValue(CCombo combo, IPropertyBinding propertyBinding) {
		return getValue(combo.getSelectionIndex(), propertyBinding);
	}

	private static Object getValue(int index, IPropertyBinding propertyBinding) {
		List<Object> values = getSortedChoiceOfValues(propertyBinding);
		// For example, the choice [b, a, c] sorts to [a, b, c]. Index 1 gives b, while -1 (no
		// selection) or 3 gives null.
		return index >= 0 && index < values.size() ? values.get(index) : null;
	}
}
