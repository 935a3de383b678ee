/*
 * Print service for inline text elements, with no text of its own. An object dispatched here can
 * only get text from the ARObject or Identifiable case. Both are answered by services held by the
 * shared PrintService instance, so an identifiable inline element prints as its fully qualified
 * name.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.util.InlinesSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InlinesPrintService extends InlinesSwitch<String> implements PrintService {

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
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

}
