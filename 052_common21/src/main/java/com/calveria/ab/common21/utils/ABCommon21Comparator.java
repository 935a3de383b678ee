/*
 * Orders Identifiable elements by short name ignoring case and hands ties to the inherited
 * comparison, so names that differ only in case still get an order.
 */
package com.calveria.ab.common21.utils;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.utils.ABCommonComparator;

/**
 * Compare any autosar entities: first by short name (case-insensitive),
 * then with the inherited comparison.
 */
public class ABCommon21Comparator<T extends Identifiable> extends ABCommonComparator<T> {

	/**
	 * Both names are lower-cased, so "Abc" and "abc" tie and the inherited comparison decides.
	 * Short names must be non-null.
	 */
	private int compareShortNames(T o1, T o2) {
		// The no-argument toLowerCase follows the default locale, so the order of some letters can
		// vary with the platform's locale.
		String sn1 = o1.getShortName().toLowerCase();
		String sn2 = o2.getShortName().toLowerCase();
		return sn1.compareTo(sn2);
	}

	@Override
	public int compare(T o1, T o2) {
		int comparison = this.compareShortNames(o1, o2);
		return (comparison != 0) ? comparison : super.compare(o1, o2);
	}
	
}
