package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model specialdata
 */
class SpecialdataPrintService extends
		autosar21.genericstructure.commonpatterns.specialdata.util.SpecialdataSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		// Non-EObject arguments fail the cast with a ClassCastException before any dispatch
		// happens.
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
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	/**
	 * Identifiable is more specific than ARObject, so it is tried first. A non-null result from it
	 * stops the fallback before caseARObject.
	 */
	@Override
	public String caseIdentifiable(autosar21.genericstructure.infrastructure.identifiable.Identifiable o) {
		return ((IdentifiablePrintService) ((Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	/**
	 * Delegated so that the text for ARObject matches every other package's printer.
	 */
	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
