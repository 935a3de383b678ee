/*
 * Produces display names for ECU electronics hardware elements through the EMF switch it extends.
 * Power driver and power supply elements print as their short name. More general cases are
 * forwarded to other services held by the shared PrintService instance. HWElement and HWPort go to
 * the ECU resource print service, and Identifiable, ARObject and ARElement go to the
 * infrastructure print service, so these types print the same way wherever they are reached from.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar20.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch<br>
 * 
 */
class EcuelectronicsPrintService extends EcuelectronicsSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // Non-EObject input fails at the cast; the switch tries the most specific case first and
        // moves on to more general ones while a case returns null.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#casePowerDriverHWElement(autosar20.ecuresource.ecuelectronics.PowerDriverHWElement)
     */
    @Override
    public String casePowerDriverHWElement(PowerDriverHWElement object) {
    	// A null short name makes the switch continue with the more general cases for the object.
    	return object.getShortName();
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#casePowerSupplyHWElement(autosar20.ecuresource.ecuelectronics.PowerSupplyHWElement)
     */
    @Override
    public String casePowerSupplyHWElement(PowerSupplyHWElement object) {
       	return object.getShortName();
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // Forwards to the infrastructure service's caseARObject; the cast requires that package to
       // be registered with an InfrastructurePrintService.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#caseHWElement(autosar20.ecuresource.HWElement)
     */
    @Override
    public String caseHWElement(HWElement object) {
       // The ECU resource package's registered service is cast to EcuresourcetemplatePrintService,
       // so it must be of that class; the result is that service's caseHWElement for the same
       // object.
       return(((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#caseARElement(autosar20.genericstructure.infrastructure.ARElement)
     */
    @Override
    public String caseARElement(ARElement object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.ecuelectronics.util.EcuelectronicsSwitch#caseHWPort(autosar20.ecuresource.HWPort)
     */
    @Override
    public String caseHWPort(HWPort object) {
       // Ports reached from this package get the same "name : direction (element)" text as ports
       // printed by the ECU resource service, since the call goes straight to its caseHWPort.
       return(((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(object));
    }

}
