/*
 * Prints the instance-reference objects of the data elements package. It defines no case besides
 * the ARObject fallback, so each object it handles gets its text from the infrastructure print
 * service, fetched through the shared instance. The helpers print nested objects back through that
 * same instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class Dataelements_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		return doSwitch((EObject) o);
	}

	private static String iPrint(Object o) {
		return instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Reached for every ARObject, because no more specific case is defined here.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
