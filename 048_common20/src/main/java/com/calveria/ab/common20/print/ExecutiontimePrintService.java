/*
 * Formats execution-time resource elements as text through the EMF switch it extends. ECU
 * prototypes and memory-section locations are described with reference names from
 * IdentifiableUtil20. Identifiable and ARObject are forwarded to the infrastructure print service
 * from the shared PrintService instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.executiontime.ECUPrototype;
import autosar20.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch<br>
 * 
 */
class ExecutiontimePrintService extends ExecutiontimeSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // Non-EObject input fails at the cast; doSwitch tries the most specific case first and
        // falls back to more general ones while a case returns null.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch#caseECUPrototype(autosar20.swcomponent.resources.executiontime.ECUPrototype)
     */
    @Override
    public String caseECUPrototype(ECUPrototype object) {
    	// The ECU reference is passed to getRefName as is, giving "ECU Prototype on " followed by
    	// whatever that method returns for it.
    	return "ECU Prototype on " + IdentifiableUtil20.getRefName(object.getECU());
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch#caseMemorySectionLocation(autosar20.swcomponent.resources.executiontime.MemorySectionLocation)
     */
    @Override
    public String caseMemorySectionLocation(MemorySectionLocation mem) {
    	// Joins two reference names, e.g. "mem: <memory ref> - section: <section ref>"; both
    	// references go to getRefName as is.
    	return "mem: " + IdentifiableUtil20.getRefName(mem.getProvidedMemory()) + " - section: " + IdentifiableUtil20.getRefName(mem.getSoftwareMemorySection());
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // The infrastructure package's service is cast to InfrastructurePrintService, so it must be
       // of that class.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.resources.executiontime.util.ExecutiontimeSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       // Same lookup, returning the infrastructure service's Identifiable text.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

}
