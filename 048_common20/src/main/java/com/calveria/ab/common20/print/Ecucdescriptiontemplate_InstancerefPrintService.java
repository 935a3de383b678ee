/*
 * Turns objects of the ECUC description instance-reference model into display text through the EMF
 * switch this class extends. print hands the object to doSwitch, which calls the matching case
 * method; the only case handled here, ARObject, is forwarded to the infrastructure print service
 * held by the shared PrintService instance.
 */
package com.calveria.ab.common20.print;

import autosar20.ecucdescription.instanceref.util.InstancerefSwitch;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.ecucdescription.instanceref.util.InstancerefSwitch<br>
 * 
 */
class Ecucdescriptiontemplate_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // The cast throws ClassCastException for anything that is not an EObject, and doSwitch
        // needs a non-null object.
        return doSwitch((EObject)object);
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.ecucdescription.instanceref.util.InstancerefSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // Looks up the service registered for the infrastructure package and casts it, so that
       // registration must be an InfrastructurePrintService.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

}
