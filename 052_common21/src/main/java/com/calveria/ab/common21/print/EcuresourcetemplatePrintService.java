/*
 * Labels ECU resource hardware objects (pins, ports, connections and signal transformations) by
 * extending the generated switch for that package. Most cases print a short name. Pin connections,
 * ports and signal transformations build their text from related objects. Shared base types are
 * forwarded to the infrastructure and identifiable services obtained from the shared PrintService
 * instance, and the ECU electronics service calls caseHWPort here directly.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.AssemblyHWConnection;
import autosar21.ecuresource.DelegationHWConnection;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.PinHWConnection;
import autosar21.ecuresource.SignalTransformation;
import autosar21.ecuresource.util.EcuresourceSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class EcuresourcetemplatePrintService extends EcuresourceSwitch<String> implements PrintService {

	public String print ( Object object) {
		// Print with a switch on package
		return doSwitch ( (EObject) object);		
	}
	
	@Override
	public String caseAssemblyHWConnection(AssemblyHWConnection object) {
		return object.getShortName();
	}
	
	@Override
	public String caseHWPin(HWPin object) {
		return object.getShortName();
	}
	
	/**
	 * Joins each connected pin as its port name, a colon and its pin name, with " - " between
	 * pins; the counter only decides whether a separator comes first. Two pins give "PortA: P1 -
	 * PortB: P2", and no pins give an empty string.
	 */
	@Override
	public String casePinHWConnection(PinHWConnection object) {
		String txt = "";
		int i = 0;
		for ( HWPin pin : object.getConnectedPins() ) {
			if ( i > 0 ) txt += " - ";
			txt += pin.getHWPort().getShortName()+": "+pin.getShortName();
			i++;
		}
		return txt;
	}
	
	@Override
	public String caseDelegationHWConnection(DelegationHWConnection object) {
		return object.getShortName();
	}
	
	@Override
	public String caseHWPort(HWPort port) {
		// A missing direction or owning element shows as "?", so a bare port prints as "name : ?
		// (?)"; otherwise the direction's enum literal and the element's short name fill those
		// slots.
		return port.getShortName()+" : "+(port.getDirection()!=null?port.getDirection().getLiteral():"?")+" ("+(port.getHWElement()!=null?port.getHWElement().getShortName():"?")+")";
	}
	
	@Override
	public String caseSignalTransformation(SignalTransformation object) {
		// Each port name is followed by a space, so inputs A and B with output C give "Signal
		// Transformation (inputs: A B  - outputs: C )".
		String txt = "Signal Transformation (inputs: ";
		for ( HWPort port : object.getInputHwPorts() ) {
			txt += port.getShortName()+" ";
		}
		txt += " - outputs: ";
		for ( HWPort port : object.getOutputHwPorts() ) {
			txt += port.getShortName()+" ";
		}
		txt += ")";
		return txt;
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
	public String caseIdentifiable(Identifiable object) {
		// Base-type cases go through the Internal view of the shared instance to the service
		// registered for the package that defines the type.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable ( object );
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject ( object );
	}
	
	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement ( object );
	}
	
	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement ( object );
	}
	
	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement ( object );
	}
}
