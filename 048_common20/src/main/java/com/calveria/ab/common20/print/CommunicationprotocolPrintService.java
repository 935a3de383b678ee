/*
 * Gives the communication-protocol print service, which defines no protocol-specific text of its
 * own. Identifiable, ARObject and ARElement cases are routed to the service registered under
 * InfrastructurePackage, which it gets by casting PrintService.instance to Internal. Protocol
 * elements therefore print those supertypes exactly as the infrastructure package does.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.communicationprotocol.util.CommunicationprotocolSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class CommunicationprotocolPrintService extends CommunicationprotocolSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	/**
	 * Joins each element's printed form with ", "; an empty collection yields an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * The switch falls back to these supertype cases only when a more specific case returns null
	 * for the object.
	 */
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}
	
}
