/*
 * Exposes an ARPackage's contents and links: its elements, its sub-packages, its AUTOSAR root and
 * its parent package. Every accessor checks that the owner is an ARPackage before it casts. The
 * two list accessors copy into fresh arrays, while the other two return the referenced object as
 * it is.
 */
package com.calveria.ab.autosar21.api.genericstructure.infrastructure.autosar;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiARPackage}.
 */
public class Api21ARPackage extends Api21Identifiable implements IApiARPackage {

	public void assertInstanceOfARPackage(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, ARPackage.class);
	}

	/**
	 * toArray with a zero-length template allocates a new array of the list's size, so an empty
	 * package yields a zero-length array and edits to it leave the model alone.
	 */
	public EObject[] getElements(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getElements().toArray(new EObject[0]);
	}

	public EObject getAUTOSAR(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getAUTOSAR();
	}

	public EObject getARPackage(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getARPackage();
	}

	public EObject[] getSubPackages(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getSubPackages().toArray(new EObject[0]);
	}
}
