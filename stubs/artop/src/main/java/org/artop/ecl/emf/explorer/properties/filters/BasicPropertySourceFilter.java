/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.properties.filters.BasicPropertySourceFilter:
 * hides the properties that its property filter rejects, for the objects it is a filter for.
 */
package org.artop.ecl.emf.explorer.properties.filters;

import org.artop.ecl.emf.properties.PropertyFilter;

public class BasicPropertySourceFilter {

	private final PropertyFilter propertyFilter;

	public BasicPropertySourceFilter(PropertyFilter propertyFilter) {
		this.propertyFilter = propertyFilter;
	}

	/** Whether this filter applies to the object; to none here. */
	public boolean isFilterForObject(Object object) {
		return false;
	}

	/** Whether the property of the object is hidden. */
	public boolean isFiltered(Object object, Object property) {
		return isFilterForObject(object) && !propertyFilter.accept(object, property);
	}
}
