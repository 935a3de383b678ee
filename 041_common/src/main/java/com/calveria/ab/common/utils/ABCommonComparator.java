/*
 * Adapts the untyped IdentifiableComparator to Comparator<T> by delegating every call to one
 * instance it creates.
 */
package com.calveria.ab.common.utils;

import com.calveria.ab.common.comparators.IdentifiableComparator;

import java.util.Comparator;

/**
 * Compares AUTOSAR entities as {@link IdentifiableComparator} does: by short name, then by
 * absolute qualified name (case insensitive).
 */
public class ABCommonComparator<T> implements Comparator<T> {

	private final IdentifiableComparator comparator = new IdentifiableComparator();

	public int compare(T o1, T o2) {
		return comparator.compare(o1, o2);
	}
}
