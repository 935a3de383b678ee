/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ui.viewers.filters.ElementTypeNameViewerFilter:
 * a viewer filter on the type (EClass) names of model elements: shows only the elements of the
 * named types (include) or all but them (exclude); other elements always pass.
 */
package org.artop.ecl.emf.ui.viewers.filters;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public abstract class ElementTypeNameViewerFilter extends ViewerFilter {

	private final boolean include;

	public ElementTypeNameViewerFilter(boolean include) {
		this.include = include;
	}

	/** The names of the types filtered on. */
	public abstract String[] getTypeNames();

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		Object object = AdapterFactoryEditingDomain.unwrap(element);
		if (!(object instanceof EObject)) {
			return true;
		}
		return Arrays.asList(getTypeNames()).contains(((EObject) object).eClass().getName()) == include;
	}
}
