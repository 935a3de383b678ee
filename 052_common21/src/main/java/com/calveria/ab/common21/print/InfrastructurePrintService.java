/*
 * Print service for the base infrastructure package. It adds no text of its own, except that
 * Identifiable goes to the identifiable package's service, so elements reaching that case print as
 * their fully qualified name.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.genericstructure.infrastructure.util.InfrastructureSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InfrastructurePrintService extends InfrastructureSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins each element's printed text with ", ", and an empty collection gives "".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

}
