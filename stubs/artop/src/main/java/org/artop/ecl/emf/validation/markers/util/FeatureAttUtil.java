/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.markers.util.FeatureAttUtil: the
 * features of an element that a rule is about, packed into a marker attribute. The stand-in knows no
 * features of rules: a rule's set is empty.
 */
package org.artop.ecl.emf.validation.markers.util;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;

public class FeatureAttUtil {

	public static final String SEPARATOR = ","; //$NON-NLS-1$

	/** The names of the element's features that the rule is about. */
	public static Set<String> getRulesFeaturesForEObj(String ruleId, EObject eObject) {
		return Collections.emptySet();
	}

	/** The feature names joined by commas, for the marker's "features_id" attribute. */
	public static String packFeaturesAsString(IMarker marker, Set<String> features) {
		StringBuilder result = new StringBuilder();
		for (String feature : features) {
			if (result.length() > 0) {
				result.append(SEPARATOR);
			}
			result.append(feature);
		}
		return result.toString();
	}

	private FeatureAttUtil() {
	}
}
