/*
 * Prints server call points as an RTE call name followed by their ports and operations. print
 * dispatches through the EMF-generated switch. The synchronous and asynchronous cases build the
 * same three strings from the call point's operation references and differ only in the
 * "sync"/"async" tag. Identifiable and ARObject fall back to the identifiable and infrastructure
 * services from the shared PrintService.instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.internalbehavior.servercall.util.ServercallSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ServercallPrintService extends ServercallSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	// --------------
	// AsynchronousServerCallPoint
	// --------------
	@Override
	public String caseAsynchronousServerCallPoint(AsynchronousServerCallPoint object) {
		// Example: operations (P1, A) and (P2, B) give "Rte_Call_P1_AP2_B (async - port: P1 P2 op:
		// A B )". Pairs are appended to the suffix with no separator between them.
		String rteSuffix = "";
		String portInfo = "";
		String opInfo = "";
		for (ServerCallPointOperation scpop : object.getOperations()) {
			// A missing port or operation reference prints as "?", so the suffix can read
			// "Rte_Call_?_A".
			String portNm = scpop.getRPortPrototype() == null ? "?" : scpop.getRPortPrototype().getShortName();
			String opNm = scpop.getOperationPrototype() == null ? "?" : scpop.getOperationPrototype().getShortName();
			rteSuffix += portNm + "_" + opNm;
			portInfo += portNm + " ";
			opInfo += opNm + " ";
		}
		return "Rte_Call_" + rteSuffix + " (async - port: " + portInfo + "op: " + opInfo + ")";
	}

	// --------------
	// SynchronousServerCallPoint
	// --------------
	@Override
	public String caseSynchronousServerCallPoint(SynchronousServerCallPoint object) {
		// With no operations every string stays empty, and the result is "Rte_Call_ (sync - port:
		// op: )".
		String rteSuffix = "";
		String portInfo = "";
		String opInfo = "";
		for (ServerCallPointOperation scpop : object.getOperations()) {
			String portNm = scpop.getRPortPrototype() == null ? "?" : scpop.getRPortPrototype().getShortName();
			String opNm = scpop.getOperationPrototype() == null ? "?" : scpop.getOperationPrototype().getShortName();
			rteSuffix += portNm + "_" + opNm;
			portInfo += portNm + " ";
			opInfo += opNm + " ";
		}
		return "Rte_Call_" + rteSuffix + " (sync - port: " + portInfo + "op: " + opInfo + ")";
	}

	// utilities
	private static String iPrint(Object o) {
		// Sends nested elements back through the shared service so they get package-specific
		// printing.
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
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService) ((Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
}
