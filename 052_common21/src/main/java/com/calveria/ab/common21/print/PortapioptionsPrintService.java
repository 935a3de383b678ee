/*
 * Prints port API options as "port: " followed by the short name of the referenced port, or "?"
 * when no port is set. The generic ARObject case is forwarded to the infrastructure printer from
 * the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.portapioptions.util.PortapioptionsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PortapioptionsPrintService extends PortapioptionsSwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}

	@Override
	public String casePortAPIOption(PortAPIOption object) {
		return "port: "
						+ ((object.getPort()==null)? "?" : object.getPort().getShortName());
	}

	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	/**
	 * An empty collection prints as an empty string; otherwise the elements' printed forms are
	 * joined with ", ".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
