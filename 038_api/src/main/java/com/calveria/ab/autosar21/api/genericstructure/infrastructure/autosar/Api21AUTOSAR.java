/*
 * Adapts the root object of a 2.1 model: testing and asserting its type, and listing its top-level
 * packages as an array. getAdminData still runs the type check first, so a wrong owner is rejected
 * the same way, but its result is always null.
 */
package com.calveria.ab.autosar21.api.genericstructure.infrastructure.autosar;

import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiAUTOSAR}, the root of a 2.1 model file. The 2.1 root
 * holds no admin data.
 */
public class Api21AUTOSAR extends Api21ARObject implements IApiAUTOSAR {

	public boolean isInstanceOfAUTOSAR(Object o) {
		return o instanceof AUTOSAR;
	}

	public void assertInstanceOfAUTOSAR(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, AUTOSAR.class);
	}

	public EObject getAdminData(EObject owner) {
		assertInstanceOfAUTOSAR(owner);
		return null;
	}

	/**
	 * Copied into a new array, so an AUTOSAR root with no packages gives a zero-length array.
	 */
	public EObject[] getTopLevelPackages(EObject owner) {
		assertInstanceOfAUTOSAR(owner);
		return ((AUTOSAR) owner).getTopLevelPackages().toArray(new EObject[0]);
	}
}
