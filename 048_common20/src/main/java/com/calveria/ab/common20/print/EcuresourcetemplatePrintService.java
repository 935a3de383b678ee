/*
 * Renders ECU resource model elements as text through the EMF switch it extends. Assembly and
 * delegation connections and pins print as their short names. Pin connections list each connected
 * pin with its port, while ports and signal transformations compose text from their direction,
 * owning element and port lists. Identifiable, ARObject and ARElement are forwarded to the
 * infrastructure print service held by the shared PrintService instance.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.AssemblyHWConnection;
import autosar20.ecuresource.DelegationHWConnection;
import autosar20.ecuresource.HWPin;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.PinHWConnection;
import autosar20.ecuresource.SignalTransformation;
import autosar20.ecuresource.util.EcuresourceSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.ecuresource.util.EcuresourceSwitch<br>
 * 
 */
class EcuresourcetemplatePrintService extends EcuresourceSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // Casting fails for non-EObject input; the switch then tries the most specific case first
        // and continues to more general ones while a case returns null.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseAssemblyHWConnection(autosar20.ecuresource.AssemblyHWConnection)
     */
    @Override
    public String caseAssemblyHWConnection(AssemblyHWConnection object) {
    	return object.getShortName();
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseHWPin(autosar20.ecuresource.HWPin)
     */
    @Override
    public String caseHWPin(HWPin object) {
		return object.getShortName();
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#casePinHWConnection(autosar20.ecuresource.PinHWConnection)
     */
    @Override
    public String casePinHWConnection(PinHWConnection object) {
		// Joins the pins in list order as "port: pin" with " - " between them, e.g. pin A on port
		// P1 and pin B on port P2 give "P1: A - P2: B". No pins give "", which still ends the
		// switch because it is not null.
		String text = "";
		int count = 0;
		for ( HWPin pin : object.getConnectedPins() ) {
			// count only marks whether a pin came before, so the separator goes between entries
			// and never in front of the first.
			if ( count > 0 ) text += " - ";
			// Each pin must have a port set, otherwise getHWPort().getShortName() throws
			// NullPointerException.
			text += pin.getHWPort().getShortName()+": "+pin.getShortName();
			count++;
		}
		return text;
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseDelegationHWConnection(autosar20.ecuresource.DelegationHWConnection)
     */
    @Override
    public String caseDelegationHWConnection(DelegationHWConnection object) {
    	return object.getShortName();
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseHWPort(autosar20.ecuresource.HWPort)
     */
    @Override
    public String caseHWPort(HWPort port) {
       	// A missing direction or owning element shows as "?" rather than failing, e.g. port P1
       	// with neither set gives "P1 : ? (?)".
       	return port.getShortName()
    		+" : "+(port.getDirection()!=null ? port.getDirection().getLiteral() : "?")
    		+" ("+(port.getHWElement()!=null ? port.getHWElement().getShortName() : "?")+")";
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseSignalTransformation(autosar20.ecuresource.SignalTransformation)
     */
    @Override
    public String caseSignalTransformation(SignalTransformation object) {
       	// Each port name is followed by a space, so inputs a and b with output c give "Signal
       	// Transformation (inputs: a b  - outputs: c )", with the extra spaces kept.
       	String text = "Signal Transformation (inputs: ";
    	for ( HWPort port : object.getInputHwPorts() ) text += port.getShortName()+" "; 
    	text += " - outputs: ";
    	for ( HWPort port : object.getOutputHwPorts() ) text += port.getShortName()+" "; 
    	return text+")";
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       // Forwards to the service registered for the infrastructure package; the cast requires it
       // to be an InfrastructurePrintService.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecuresource.util.EcuresourceSwitch#caseARElement(autosar20.genericstructure.infrastructure.ARElement)
     */
    @Override
    public String caseARElement(ARElement object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(object));
    }

}
