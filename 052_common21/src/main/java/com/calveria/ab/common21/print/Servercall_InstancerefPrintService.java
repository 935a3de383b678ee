/*
 * Prints server-call instance references. A ServerCallPointOperation is shown as the printed form
 * of its operation prototype, obtained by sending that prototype back through the shared
 * PrintService.instance. The inherited ARObject case forwards to the infrastructure print service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Servercall_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseServerCallPointOperation(ServerCallPointOperation object) {
		// The port reference does not appear in this text; only the operation prototype is
		// printed, by its own package's service.
		return iPrint(object.getOperationPrototype());
	}

	// utilities
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> col) {
		StringBuffer sb = new StringBuffer();
		for (Object o : col) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
}
