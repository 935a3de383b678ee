/*
 * Prints instance-reference objects of the communication-protocol model through the EMF-generated
 * switch. Only the ARObject case is defined, and it is handed to the infrastructure print service
 * obtained from PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.communicationprotocol.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Communicationprotocol_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	/**
	 * Joins the printed elements with ", "; an empty collection gives an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
}
