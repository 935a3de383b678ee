/*
 * Computes the decoration severity of a tree node by scanning the problem markers of the workspace
 * file that holds the node's object.
 */
package com.calveria.emf.extras.treeviewer.decoration;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Severity of the problem markers on the object of a tree node and on the objects it contains.
 */
public class Cache {

	/**
	 * @return the highest {@link IMarker#SEVERITY} of the problem markers whose location or URI
	 *         attribute designates the node's object or an object inside it, or 0.
	 */
	public int getSeverity(ContextItemProvider contextItemProvider) {
		// Values that are not EObjects, objects outside a resource and resources with no workspace
		// file all give 0.
		Object value = contextItemProvider.getValue();
		if (!(value instanceof EObject)) {
			return 0;
		}
		EObject eObject = (EObject) value;
		Resource resource = eObject.eResource();
		if (resource == null) {
			return 0;
		}
		IResource file = WorkspaceSynchronizer.getFile(resource);
		if (file == null) {
			return 0;
		}
		String fragment = resource.getURIFragment(eObject);
		int severity = 0;
		try {
			// Includes problem marker subtypes, and only the file itself.
			for (IMarker marker : file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)) {
				// The EMF URI attribute is preferred; the location attribute is the fallback.
				String uri = marker.getAttribute(EValidator.URI_ATTRIBUTE, marker.getAttribute(IMarker.LOCATION, (String) null));
				if (uri == null) {
					continue;
				}
				String markerFragment = URI.createURI(uri).fragment();
				if (markerFragment != null && isInside(resource, markerFragment, eObject, fragment)) {
					// The highest severity wins, so one error among warnings gives
					// IMarker.SEVERITY_ERROR; an info marker adds 0, the same as no marker.
					severity = Math.max(severity, marker.getAttribute(IMarker.SEVERITY, 0));
				}
			}
		} catch (CoreException e) {
			// no markers known
		}
		return severity;
	}

	private static boolean isInside(Resource resource, String markerFragment, EObject eObject, String fragment) {
		// An exact fragment match avoids resolving the object.
		if (markerFragment.equals(fragment)) {
			return true;
		}
		EObject marked = resource.getEObject(markerFragment);
		// Also counts markers on contained objects. Example: node fragment //@a.0 and marker
		// fragment //@a.0/@b.1 resolve to a child, so that marker counts.
		return marked != null && EcoreUtil.isAncestor(eObject, marked);
	}
}
