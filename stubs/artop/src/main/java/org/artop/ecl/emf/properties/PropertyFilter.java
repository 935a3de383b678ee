/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.properties.PropertyFilter: selects properties
 * (features) by name: only those named (include) or all but those named (exclude).
 */
package org.artop.ecl.emf.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EStructuralFeature;

public class PropertyFilter {

	private final Set<String> propertyNames;

	private final boolean include;

	public PropertyFilter(String[] propertyNames, boolean include) {
		this(Arrays.asList(propertyNames), include);
	}

	public PropertyFilter(Collection<String> propertyNames, boolean include) {
		this.propertyNames = new HashSet<String>(propertyNames);
		this.include = include;
	}

	/** Whether the property (a feature, or a feature name) of the object passes the filter. */
	public boolean accept(Object object, Object property) {
		String name = property instanceof EStructuralFeature ? ((EStructuralFeature) property).getName() : String
				.valueOf(property);
		return propertyNames.contains(name) == include;
	}
}
