package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model signalpaths
 */
class SignalpathsPrintService extends
		autosar21.system.signalpaths.util.SignalpathsSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		// Non-EObject arguments fail the cast. No specific case is overridden here, so they keep
		// the switch default and an ARObject subtype ends in caseARObject.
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
		// Joins the printed elements with ", ": elements a and b give "a, b". An empty collection
		// gives an empty string.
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
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
