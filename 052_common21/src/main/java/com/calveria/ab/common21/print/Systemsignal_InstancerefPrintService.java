/*
 * Prints system-signal instance-reference objects through the generated EMF switch. No type here
 * has its own text. An object that falls through to the ARObject case is printed by the service
 * registered for the infrastructure package.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.system.systemsignal.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Systemsignal_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// Non-EObject arguments fail on the cast.
		return doSwitch((EObject)o);
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Delegated because this package's switch returns null for ARObject unless it is
		// overridden.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
