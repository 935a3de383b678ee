/*
 * Print service for infrastructure elements and the target to which the other print services
 * forward their ARObject, Identifiable and ARElement cases. It declares no case methods, so those
 * answers come from InfrastructureSwitch itself.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.util.InfrastructureSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InfrastructurePrintService extends InfrastructureSwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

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

}
