package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model signalpaths_instanceref
 */
class Signalpaths_InstancerefPrintService extends
		autosar21.system.signalpaths.instanceref.util.InstancerefSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		// Non-EObject arguments fail the cast. Dispatch falls back through supertypes until a case
		// returns non-null.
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
		// The separator is added only once the buffer holds text, so an empty first result is
		// followed by no separator.
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		// This fails with a ClassCastException if instance is not an Internal, or if the
		// registered service is not an InfrastructurePrintService.
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
