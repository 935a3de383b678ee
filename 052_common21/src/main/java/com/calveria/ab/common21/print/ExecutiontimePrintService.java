/*
 * Labels execution-time resource objects (ECU prototypes and memory section locations) with text
 * built from the names of the objects they reference, resolved through
 * IdentifiableUtil21.getRefName. print feeds objects into the generated switch for the package.
 * The ARObject and Identifiable base cases are forwarded to the services registered for the
 * infrastructure and identifiable packages on the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.resources.executiontime.ECUPrototype;
import autosar21.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar21.swcomponent.resources.executiontime.util.ExecutiontimeSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ExecutiontimePrintService extends ExecutiontimeSwitch<String> implements PrintService {

	public String print ( Object object) {
		// Print with a switch on package
		return doSwitch ( (EObject) object);		
	}
	
	@Override
	public String caseECUPrototype(ECUPrototype object) {
		// The label is fixed text followed by the ECU's reference name, exactly as getRefName
		// returns it.
		return "ECU Prototype on "+IdentifiableUtil21.getRefName(object.getECU());
	}
	 
	@Override
	public String caseMemorySectionLocation(MemorySectionLocation mem) {
		// Two references print side by side, provided memory first, then the software memory
		// section, as "mem: X - section: Y".
		return "mem: "+IdentifiableUtil21.getRefName(mem.getProvidedMemory())+" - section: "+IdentifiableUtil21.getRefName(mem.getSoftwareMemorySection());
	}


	/**
	 * Prints an object through the shared print service.
	 */
	private static String iPrint ( Object object ) {
		return PrintService.instance.print(object);
	}
	
	private static String iPrint ( Collection<?> objects ) {
		StringBuffer sb = new StringBuffer();
		for ( Object object : objects ) {
			if ( sb.length() > 0 ) sb.append(", ");
			sb.append(iPrint(object));
		}		
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject ( object );
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable ( object );
	}

}
