/*
 * Tests and filters structured selections by resource type, using a bit mask matched against
 * IResource.getType() in resourceIsType. allResourcesAreOfType needs each element to be an
 * IResource of a masked type, while allResources adapts each element to IResource and keeps those
 * that match.
 */
package com.calveria.ab.common.ui.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class ResourceSelectionUtil {

	/**
	 * Suppress default constructor for noninstantiability 
	 */
	private ResourceSelectionUtil() {
		super();
	}

	public static boolean allResourcesAreOfType(IStructuredSelection selection,	int resourceMask) {
		Iterator<?> resources = selection.iterator();
	
		while (resources.hasNext()) {
			Object next = resources.next();
			if (next instanceof IResource) {
				IResource resource = (IResource) next;
				if (!resourceIsType(resource, resourceMask)) {
					return false;
				}
			} else {
				return false;
			}
		}
	
		return true;
	}
	
	public static IStructuredSelection allResources(IStructuredSelection selection, int resourceMask) {
		Iterator<?> adaptables = selection.iterator();
		List<Object> result = new ArrayList<Object>();
	
		while (adaptables.hasNext()) {
			Object next = adaptables.next();
			if (next instanceof IAdaptable) {
				Object resource = ((IAdaptable)next).getAdapter(IResource.class);
				// Any element that is not adaptable or has no resource adapter makes the whole
				// result null, unlike the empty selection returned when nothing matches.
				if (resource == null) 
					return null;
				
				if (resourceIsType((IResource)resource, resourceMask)) {
					result.add(resource);
					
				}
			} else {
				return null;
			}
		}
	
		return new StructuredSelection(result);
	}
	

	public static boolean resourceIsType(IResource resource, int resourceMask) {
		// The mask may combine type constants, so IResource.FILE | IResource.FOLDER accepts both
		// files and folders.
		if ((resource.getType() & resourceMask) != 0) {
			return true;
		}

		return false;
	}

	
}
