/*
 * Renders infrastructure-package model objects as text through the EMF switch it extends. It
 * declares no cases of its own, and other printers fetch it from the shared PrintService registry
 * to call its caseARObject.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.util.InfrastructureSwitch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class InfrastructurePrintService extends InfrastructureSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Puts ", " before every element but the first, so [a, b] gives "a, b"; an empty collection
	 * gives "".
	 */
	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
}
