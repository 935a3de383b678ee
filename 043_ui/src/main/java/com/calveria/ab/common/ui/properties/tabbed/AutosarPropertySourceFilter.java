package com.calveria.ab.common.ui.properties.tabbed;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.explorer.properties.filters.BasicPropertySourceFilter;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.emf.ecore.EObject;

/**
 * Class that could be use as a filter for checksum, time stamps, category and
 * uuid properties of autosar elements
 */
public class AutosarPropertySourceFilter extends BasicPropertySourceFilter {

	public AutosarPropertySourceFilter() {
		// Names of the properties this filter handles on the objects it accepts.
		super(new PropertyFilter(new String[] { "checksum", "timestamp", "category", "uuid" }, false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Override
	public boolean isFilterForObject(Object object) {
		if (object instanceof EObject) {
			// Only objects whose metamodel descriptor is an AUTOSAR release are filtered; other
			// EObjects and non-EObjects keep all their properties.
			if (MetaModelDescriptorRegistry.INSTANCE.getDescriptor((EObject) object) instanceof AutosarReleaseDescriptor) {
				return true;
			}
		}
		return false;

	}
}
