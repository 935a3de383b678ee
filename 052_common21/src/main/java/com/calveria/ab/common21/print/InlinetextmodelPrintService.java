/*
 * Print service for the inline text model package with no text of its own. print dispatches
 * through the generated EMF switch, and the one case it defines hands ARObject to the
 * infrastructure package's service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.inlinetextmodel.util.InlinetextmodelSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InlinetextmodelPrintService extends InlinetextmodelSwitch<String> implements PrintService {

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

}
