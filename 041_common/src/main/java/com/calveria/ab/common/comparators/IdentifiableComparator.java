/*
 * Sorts arbitrary objects so that nulls come first. Non-null objects are compared by lower-cased
 * short name, and ties fall back to the lower-cased absolute qualified name from
 * AutosarURIFactory. compare handles the null cases and combines the two helpers.
 * compareShortNames reads the shortName feature reflectively and uses empty strings when a name is
 * unavailable, so that pair ties and is decided by qualified name.
 */
package com.calveria.ab.common.comparators;

import java.util.Comparator;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Compares identifiables by short name first, then by absolute qualified name (case insensitive).
 */
public class IdentifiableComparator implements Comparator<Object> {

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
		if (o1 == null && o2 == null) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		int comparison1 = compareShortNames(o1, o2);
		// The qualified-name comparison runs for every non-null pair, but its result is used only
		// when the short names tie.
		int comparison2 = compareQualifiedNames(o1, o2);
		return comparison1 != 0 ? comparison1 : comparison2;
	}


	private int compareQualifiedNames(Object o1, Object o2) {
		// Lower-casing makes paths such as /Pkg/A and /pkg/a compare equal, so such a pair returns
		// 0.
		String aqn1 = AutosarURIFactory.getAbsoluteQualifiedName(o1).toLowerCase();
		String aqn2 = AutosarURIFactory.getAbsoluteQualifiedName(o2).toLowerCase();
		return aqn1.compareTo(aqn2);
	}

	private int compareShortNames(Object o1, Object o2) {
		String shortName1 = new String();
		String shortName2 = new String();
		// The feature is looked up on o1 and read from both objects. If either object is not an
		// EObject, or either value is null, both names stay empty and compare as 0. For example,
		// "Foo" against a null name ties and defers to the qualified names.
		EStructuralFeature shortNameFeature = EObjectUtil.getEStructuralFeature(o1, "shortName");
		if (shortNameFeature != null && o1 instanceof EObject && o2 instanceof EObject) {
			Object sn1 = ((EObject) o1).eGet(shortNameFeature);
			Object sn2 = ((EObject) o2).eGet(shortNameFeature);
			if (sn1 != null && sn2 != null) {
				shortName1 = ((String) sn1).toLowerCase();
				shortName2 = ((String) sn2).toLowerCase();
			}
		}
		return shortName1.compareTo(shortName2);
	}
}
