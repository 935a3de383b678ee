/*
 * Stand-in for Artop's (not served) org.artop.aal.common.util.IdentifiableUtil: short name and UUID
 * of an AUTOSAR Identifiable of any release (an element with a "shortName" feature).
 */
package org.artop.aal.common.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class IdentifiableUtil {

	private static final String SHORT_NAME = "shortName"; //$NON-NLS-1$

	private static final String UUID = "uuid"; //$NON-NLS-1$

	/** A new random UUID. */
	public static String generateUUID() {
		return java.util.UUID.randomUUID().toString();
	}

	public static boolean isIdentifiable(Object object) {
		return object instanceof EObject && getFeature((EObject) object, SHORT_NAME) != null;
	}

	/** The short name of an Identifiable, null for any other object. */
	public static String getShortName(Object object) {
		if (!isIdentifiable(object)) {
			return null;
		}
		EObject eObject = (EObject) object;
		return (String) eObject.eGet(getFeature(eObject, SHORT_NAME));
	}

	/** Sets the short name of an Identifiable; any other object is left as it is. */
	public static void setShortName(Object identifiable, String shortName) {
		set(identifiable, SHORT_NAME, shortName);
	}

	/** Sets the UUID of an element that has one; any other object is left as it is. */
	public static void setUUID(Object identifiable, String uuid) {
		set(identifiable, UUID, uuid);
	}

	private static void set(Object object, String name, String value) {
		EStructuralFeature feature = object instanceof EObject ? getFeature((EObject) object, name) : null;
		if (feature != null) {
			((EObject) object).eSet(feature, value);
		}
	}

	private static EStructuralFeature getFeature(EObject eObject, String name) {
		return eObject.eClass().getEStructuralFeature(name);
	}

	private IdentifiableUtil() {
	}
}
