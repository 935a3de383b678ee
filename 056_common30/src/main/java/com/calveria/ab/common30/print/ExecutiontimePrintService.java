/*
 * Labels execution-time resource consumption objects through the EMF switch for that package. An
 * ECU prototype and a memory section location are described by the reference names of the elements
 * they point to, taken from IdentifiableUtil30.getRefName. The Identifiable and ARObject
 * supertypes are left to the print services for their own packages, looked up through
 * PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype;
import autosar3x.commonstructure.resourceconsumption.executiontime.MemorySectionLocation;
import autosar3x.commonstructure.resourceconsumption.executiontime.util.ExecutiontimeSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class ExecutiontimePrintService extends ExecutiontimeSwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * The label names only the referenced ECU, for example "ECU Prototype on " followed by that
	 * ECU's reference name.
	 */
	@Override
	public String caseECUPrototype(ECUPrototype object) {
		return "ECU Prototype on " + IdentifiableUtil30.getRefName(object.getECU());
	}

	/**
	 * Combines two references in a fixed order, provided memory first and software memory section
	 * second: "mem: X - section: Y".
	 */
	@Override
	public String caseMemorySectionLocation(MemorySectionLocation mem) {
		return "mem: " + IdentifiableUtil30.getRefName(mem.getProvidedMemory()) + " - section: " + IdentifiableUtil30.getRefName(mem.getSoftwareMemorySection());
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Prints each element through the shared service and separates the results with ", ".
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
	
	/**
	 * The infrastructure package's service formats ARObject, and the identifiable service below
	 * formats Identifiable.
	 */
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
