/*
 * Navigates an ARPackage of the 3.x metamodel. It returns the package's elements and sub-packages
 * as arrays, and its owning AUTOSAR root and parent package as single objects. Every getter
 * asserts the ARPackage type first. Name, uuid and the other Identifiable accessors are inherited
 * from Api30Identifiable.
 */
package com.calveria.ab.autosar30.api.genericstructure.infrastructure.autosar;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiARPackage}.
 */
public class Api30ARPackage extends Api30Identifiable implements IApiARPackage {

	public void assertInstanceOfARPackage(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, ARPackage.class);
	}

	public EObject[] getElements(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getElements().toArray(new EObject[0]);
	}

	public EObject getAUTOSAR(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getAUTOSAR();
	}

	/**
	 * This asserts ARPackage, not PackageableElement, because this class extends Api30Identifiable
	 * rather than Api30PackageableElement.
	 */
	public EObject getARPackage(EObject owner) {
		assertInstanceOfARPackage(owner);
		return ((ARPackage) owner).getARPackage();
	}

	public EObject[] getSubPackages(EObject owner) {
		assertInstanceOfARPackage(owner);
		// Sub-packages are kept apart from getElements, so walking a package tree needs both
		// calls. Each call returns a new array.
		return ((ARPackage) owner).getSubPackages().toArray(new EObject[0]);
	}
}
