/*
 * Wrapper for the elements an ARPackage holds. It asserts the PackageableElement type and reads
 * the owning package. It also lists the concrete metamodel classes that count as packageable
 * elements, found by walking the EMF metamodel rather than a fixed table.
 */
package com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable;

import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : PackageableElement EMF type, the elements an ARPackage holds.
 */
public class Api30PackageableElement extends Api30Identifiable implements IApiPackageableElement {

	public void assertInstanceOfPackageableElement(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, PackageableElement.class);
	}

	/**
	 * The interfaces of the 3.x metamodel classes that are packageable elements (those the
	 * release's factories create).
	 */
	public List<Class<?>> getInheritedTypes_PackageableElement() {
		List<Class<?>> types = new ArrayList<Class<?>>();
		// Walks every subclass of the PackageableElement metaclass known to Autosar3xPackage, so
		// the list follows the metamodel as it is loaded.
		for (EClass eClass : Autosar3xPackage.eINSTANCE.getEAllSubClasses(
				IdentifiablePackage.eINSTANCE.getPackageableElement())) {
			// Abstract classes and interfaces are skipped because no object can have exactly that
			// type. For example, an abstract intermediate class is left out while its concrete
			// subclasses are kept.
			if (!eClass.isAbstract() && !eClass.isInterface()) {
				types.add(eClass.getInstanceClass());
			}
		}
		// A new list is built on each call, in the order getEAllSubClasses gives.
		return types;
	}

	public EObject getARPackage(EObject owner) {
		assertInstanceOfPackageableElement(owner);
		return ((PackageableElement) owner).getARPackage();
	}
}
