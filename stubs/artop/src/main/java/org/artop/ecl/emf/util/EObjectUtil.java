/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.EObjectUtil: features by name, type
 * checks by class name, and the instances of a type in the models visible from an element.
 */
package org.artop.ecl.emf.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

public final class EObjectUtil {

	/**
	 * The feature of this name of an EClass, or of the EClass of an EObject; null for no such feature
	 * or another kind of object.
	 */
	public static EStructuralFeature getEStructuralFeature(Object object, String featureName) {
		if (object instanceof EClass) {
			return ((EClass) object).getEStructuralFeature(featureName);
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEStructuralFeature(featureName);
		}
		return null;
	}

	/** Whether the EClass is named typeName or has a supertype of that name. */
	public static boolean isAssignableFrom(EClass eClass, String typeName) {
		if (eClass.getName().equals(typeName)) {
			return true;
		}
		for (EClass superType : eClass.getEAllSuperTypes()) {
			if (superType.getName().equals(typeName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The instances of the type in the resources visible from the element (see
	 * {@link EcorePlatformUtil#getResources(Object)}), in tree order; with strictMatch only those whose
	 * EClass is exactly the type.
	 */
	public static <T> List<T> getAllInstancesOf(EObject eObject, Class<T> type, boolean strictMatch) {
		List<T> result = new ArrayList<T>();
		List<Resource> resources = EcorePlatformUtil.getResources(eObject);
		if (resources.isEmpty() && eObject.eResource() != null) {
			resources.add(eObject.eResource());
		}
		for (Resource resource : resources) {
			for (Iterator<EObject> iterator = resource.getAllContents(); iterator.hasNext();) {
				EObject candidate = iterator.next();
				if (type.isInstance(candidate)
						&& (!strictMatch || type.getName().equals(candidate.eClass().getInstanceClassName()))) {
					result.add(type.cast(candidate));
				}
			}
		}
		return result;
	}

	private EObjectUtil() {
	}
}
