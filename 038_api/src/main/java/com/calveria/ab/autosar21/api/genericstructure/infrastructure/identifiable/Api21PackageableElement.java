/*
 * Adapts 2.1 PackageableElements: the type check, the link back to the owning ARPackage, and a
 * list of the concrete metamodel classes that count as packageable elements. The list is rebuilt
 * from the EMF package on every call, so it follows whatever subclasses that package reports.
 */
package com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.util.Autosar21Package;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiPackageableElement}: the elements an ARPackage holds.
 */
public class Api21PackageableElement extends Api21Identifiable implements IApiPackageableElement {

	public void assertInstanceOfPackageableElement(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, PackageableElement.class);
	}

	/**
	 * The interfaces of the 2.1 metamodel classes that are packageable elements (those the
	 * release's factories create).
	 */
	public List<Class<?>> getInheritedTypes_PackageableElement() {
		List<Class<?>> types = new ArrayList<Class<?>>();
		for (EClass eClass : Autosar21Package.eINSTANCE.getEAllSubClasses(
				InfrastructurePackage.eINSTANCE.getPackageableElement())) {
			// Abstract and interface EClasses cannot be instantiated, so only concrete subclasses
			// contribute their Java instance class. For example, if three subclasses are found and
			// one of them is abstract, two entries are added.
			if (!eClass.isAbstract() && !eClass.isInterface()) {
				types.add(eClass.getInstanceClass());
			}
		}
		return types;
	}

	public EObject getARPackage(EObject owner) {
		assertInstanceOfPackageableElement(owner);
		return ((PackageableElement) owner).getARPackage();
	}
}
