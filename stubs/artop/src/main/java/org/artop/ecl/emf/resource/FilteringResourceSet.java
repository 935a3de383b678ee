/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.resource.FilteringResourceSet: a resource set
 * that knows which of its resources are visible from a given element.
 */
package org.artop.ecl.emf.resource;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface FilteringResourceSet extends ResourceSet {

	/** The resources visible from the element: those of its project and the projects it references. */
	List<Resource> getFilteredResources(EObject context);
}
