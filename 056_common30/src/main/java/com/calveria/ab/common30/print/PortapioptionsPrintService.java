/*
 * Prints a port API option as "port: " followed by the referenced port's short name, or "?" when
 * no port is set, through the EMF generated switch that print reaches via doSwitch. The ARObject
 * case is forwarded to the infrastructure print service that instance returns, and iPrint joins
 * several printed objects with ", ".
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.util.PortapioptionsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PortapioptionsPrintService extends PortapioptionsSwitch<String> implements PrintService {
	
	// PrintService //////////////////////////////////////////////////////////
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	//////////////////////////////////////////////////////////////////////////
	
	// -- port api options --
	public String casePortAPIOption(PortAPIOption object) {
		return "port: "+ ( object.getPort() == null ? "?" : object.getPort().getShortName());
	}
	
	////////////////////////////////////
	// Interface PrintService
	////////////////////////////////////
	private static String iPrint(Object o) {
		// Routes a single object through instance rather than through this switch, so an element
		// of any package can be printed.
		return instance.print(o);
	}
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb=new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	public String caseARObject(ARObject o) {
		return ( (InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE )).caseARObject(o);
	}

}
