/*
 * Labels ECU resource hardware objects: connections, pins, ports and signal transformations. print
 * sends each object through the EMF switch to the case for its class. Connections and pins mostly
 * show their short name, while pin connections, ports and transformations put together related
 * names. Supertypes from other packages are formatted by those packages' services via
 * PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.SignalTransformation;
import autosar3x.ecuresource.util.EcuresourceSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class EcuresourcetemplatePrintService extends EcuresourceSwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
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
	 * Lists every connected pin as "port: pin", joined by " - ". For example, pin P1 on port A and
	 * pin P2 on port B give "A: P1 - B: P2". With no pins the result is "", which is not null, so
	 * the switch stops here.
	 */
	@Override
	public String casePinHWConnection(PinHWConnection object) {
		String str = "";
		int count = 0;
		for(HWPin pin : object.getConnectedPins()) {
			if (count > 0) {
				str += " - ";
			}
			str += pin.getHWPort().getShortName() + ": " + pin.getShortName();
			count++;
		}
		return str;
	}

	@Override
	public String caseDelegationHWConnection(DelegationHWConnection object) {
		return object.getShortName();
	}

	/**
	 * The format is "name : direction (element)", with "?" when the port has no hardware element.
	 * An output port "Tx" on element "Mcu" gives "Tx : " followed by the direction literal and "
	 * (Mcu)".
	 */
	@Override
	public String caseHWPort(HWPort port) {
		return port.getShortName() + " : "
				+ port.getDirection().getLiteral() + " ("
				+ (port.getHWElement() == null ? "?" : port.getHWElement().getShortName()) + ")";
	}

	/**
	 * Each port name is followed by a space, so inputs A and B with output C give "Signal
	 * Transformation (inputs: A B  - outputs: C )". Empty lists leave the two headers with nothing
	 * between them.
	 */
	@Override
	public String caseSignalTransformation(SignalTransformation object) {
		String str = "Signal Transformation (inputs: ";
		for(HWPort port : object.getInputHwPorts()) {
			str += port.getShortName() + " ";
		}
		str += " - outputs: ";
		for(HWPort port : object.getOutputHwPorts()) {
			str += port.getShortName() + " ";
		}
		str += ")";
		return str;
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Comma-separated labels from the shared service, or "" for an empty collection.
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
	 * This case and the three below pass supertypes to the identifiable or infrastructure services
	 * registered for those packages.
	 */
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}
	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}
}
