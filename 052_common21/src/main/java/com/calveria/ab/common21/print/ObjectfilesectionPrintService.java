/*
 * Prints object file section elements by forwarding every case to another registered printer.
 * Identifiable goes to the identifiable package printer and ARObject to the infrastructure
 * printer, both fetched from the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.resources.objectfilesection.util.ObjectfilesectionSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ObjectfilesectionPrintService extends ObjectfilesectionSwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	/**
	 * Elements are separated by ", " with no trailing separator, because the separator is written
	 * only once the buffer holds text. An element that prints as empty text at the start therefore
	 * adds no separator before the next one.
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
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
