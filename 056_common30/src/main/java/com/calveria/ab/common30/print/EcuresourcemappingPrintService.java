/*
 * Hooks ECU resource mapping objects into the EMF switch. None of the three mapping kinds builds
 * its own label, so dispatch falls through to the Identifiable and ARObject cases. Those are
 * answered by the print services for their packages, fetched from PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.system.ecuresourcemapping.CommunicationControllerMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.ecuresourcemapping.HWPortMapping;
import autosar3x.system.ecuresourcemapping.util.EcuresourcemappingSwitch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class EcuresourcemappingPrintService extends EcuresourcemappingSwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * Returning null here and in the next two cases hands the object on to its supertype cases,
	 * which delegate elsewhere.
	 */
	@Override
	public String caseCommunicationControllerMapping(
			CommunicationControllerMapping object) {
		return null;
	}

	@Override
	public String caseHWPortMapping(HWPortMapping object) {
		return null;
	}

	@Override
	public String caseECUMapping(ECUMapping object) {
		return null;
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Joins the element labels with ", ". Null labels from the shared service are appended as the
	 * text "null".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Iterator<?> it=c.iterator();it.hasNext();) {
			Object o = it.next();
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
}
