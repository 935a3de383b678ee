/*
 * Reads the root object of a 3.x model file. Its top-level packages are the entry point from which
 * the ARPackage wrapper leads down the package tree.
 */
package com.calveria.ab.autosar30.api.genericstructure.infrastructure.autosar;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiAUTOSAR}, the root of a 3.x model file. The 3.x root
 * holds no admin data.
 */
public class Api30AUTOSAR extends Api30ARObject implements IApiAUTOSAR {

	public boolean isInstanceOfAUTOSAR(Object o) {
		return o instanceof AUTOSAR;
	}

	public void assertInstanceOfAUTOSAR(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, AUTOSAR.class);
	}

	public EObject getAdminData(EObject owner) {
		assertInstanceOfAUTOSAR(owner);
		// This returns null for every object that passes the check. Callers that work across
		// releases must handle a null result here.
		return null;
	}

	public EObject[] getTopLevelPackages(EObject owner) {
		assertInstanceOfAUTOSAR(owner);
		// The model list is copied into a new array. A root with no packages gives an empty array.
		return ((AUTOSAR) owner).getTopLevelPackages().toArray(new EObject[0]);
	}
}
