/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ecore.EcoreIndex: an index of the elements of
 * a set of resources by their qualified name (the "/"-separated short names of the element and its
 * containers), filled before a long run of look-ups (validation, reference replacement) and
 * cleared after; while it is filled, name look-ups (AutosarResourceSetImpl.getEObject) use it.
 */
package org.artop.ecl.emf.ecore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

public class EcoreIndex {

	public static final EcoreIndex INSTANCE = new EcoreIndex();

	private static final String SHORT_NAME = "shortName"; //$NON-NLS-1$

	private Map<String, List<EObject>> index;

	private EcoreIndex() {
	}

	public synchronized boolean isAvailable() {
		return index != null;
	}

	public synchronized void fill(Resource resource) {
		fill(Collections.singletonList(resource));
	}

	/** Indexes the elements of the resources (added to what is indexed already). */
	public synchronized void fill(Collection<Resource> resources) {
		if (index == null) {
			index = new HashMap<String, List<EObject>>();
		}
		for (Resource resource : resources) {
			for (Iterator<EObject> iterator = resource.getAllContents(); iterator.hasNext();) {
				EObject eObject = iterator.next();
				String name = getQualifiedName(eObject);
				if (name != null) {
					List<EObject> objects = index.get(name);
					if (objects == null) {
						objects = new ArrayList<EObject>(1);
						index.put(name, objects);
					}
					objects.add(eObject);
				}
			}
		}
	}

	public synchronized void clear() {
		index = null;
	}

	/** The indexed elements of this qualified name ("/A/B/C"); empty when none or not filled. */
	public synchronized List<EObject> get(String qualifiedName) {
		List<EObject> objects = index == null ? null : index.get(qualifiedName);
		return objects == null ? Collections.<EObject> emptyList() : new ArrayList<EObject>(objects);
	}

	/** "/A/B/C" from the short names of the element and its containers; null if it has none. */
	public static String getQualifiedName(EObject eObject) {
		String shortName = getShortName(eObject);
		if (shortName == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		for (EObject current = eObject; current != null; current = current.eContainer()) {
			String name = getShortName(current);
			if (name != null) {
				result.insert(0, name).insert(0, '/');
			}
		}
		return result.toString();
	}

	private static String getShortName(EObject eObject) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature(SHORT_NAME);
		Object value = feature == null ? null : eObject.eGet(feature);
		return value instanceof String && ((String) value).length() > 0 ? (String) value : null;
	}
}
