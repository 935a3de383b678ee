/*
 * Turns model objects of the services package into display strings through the EMF type switch
 * this class extends. print hands an object to doSwitch, which picks the case method for its
 * class. Every case shown here forwards to the identifiable or infrastructure print service,
 * obtained by casting the shared instance to Internal and calling getService with that package's
 * eINSTANCE. The two iPrint helpers route single values and collections back through the shared
 * instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model services
 */
class ServicesPrintService extends
		autosar21.swcomponent.services.util.ServicesSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		// The cast means any argument that is not an EObject fails here with a ClassCastException
		// before any case method runs.
		return doSwitch((EObject) object);
	}

	/**
	 * Do print with object.
	 *
	 * @param object
	 *            the object
	 *
	 * @return the string
	 */
	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Do print with collection.
	 *
	 * @param collection
	 *            the collection
	 *
	 * @return the string
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			// The separator is added only once some text exists, so an empty collection prints as
			// an empty string and no leading comma appears.
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseARElement(autosar21.genericstructure.infrastructure.identifiable.ARElement o) {
		return ((IdentifiablePrintService) ((Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(autosar21.genericstructure.infrastructure.NonSplitableElement o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(autosar21.genericstructure.infrastructure.PackageableElement o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(autosar21.genericstructure.infrastructure.identifiable.Identifiable o) {
		return ((IdentifiablePrintService) ((Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
