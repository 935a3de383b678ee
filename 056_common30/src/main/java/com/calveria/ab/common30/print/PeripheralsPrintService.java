/*
 * Turns elements of the ECU resource peripherals model into short display strings using the EMF
 * generated switch. print hands an object to doSwitch, which calls the case method for the most
 * specific class of that object. Most peripheral cases just return the short name, while buffers
 * and communication protocols get a fuller text. Cases for supertypes defined in other packages
 * are forwarded to the print service that instance returns for that package, so each type's text
 * layout is built by one service.
 */
package com.calveria.ab.common30.print;

import autosar3x.ecuresource.EcuresourcePackage;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.peripherals.ADC;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CCU;
import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.peripherals.CommunicationProtocol;
import autosar3x.ecuresource.peripherals.DAC;
import autosar3x.ecuresource.peripherals.DigitalIO;
import autosar3x.ecuresource.peripherals.PWD;
import autosar3x.ecuresource.peripherals.PWM;
import autosar3x.ecuresource.peripherals.Peripheral;
import autosar3x.ecuresource.peripherals.Timer;
import autosar3x.ecuresource.peripherals.WatchDog;
import autosar3x.ecuresource.peripherals.util.PeripheralsSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PeripheralsPrintService extends PeripheralsSwitch<String> implements PrintService {
	
	// PrintService //////////////////////////////////////////////////////////
	public String print(Object o) {
		// Any argument that is not an EObject fails the cast with a ClassCastException before
		// dispatch happens.
		return doSwitch((EObject)o);
	}
	//////////////////////////////////////////////////////////////////////////
	
	// peripherals ////////////////////////////////////////////////////////////
	@Override
	public String caseBuffer(Buffer buf) {
		// Yields e.g. "Buffer 3 (<type literal>) : 16"; a missing number prints "?" and a missing
		// size prints "<size> ?".
		return "Buffer "
					+ (buf.getNumber() != null ? buf.getNumber() : "?")
					+ " (" + buf.getType().getLiteral() + ") : "
					+ (buf.getSize() != null ? buf.getSize() : "<size> ?");
	}

	@Override
	public String caseCCU(CCU object) {
		return object.getShortName();
	}

	/**
	 * In this and the other name-only cases, a null short name lets the generated switch go on to
	 * the supertype cases further down.
	 */
	@Override
	public String casePeripheral(Peripheral object) {
		return object.getShortName();
	}

	@Override
	public String caseCommunicationPeripheral(
			CommunicationPeripheral object) {
		return object.getShortName();
	}

	@Override
	public String caseCommunicationProtocol(CommunicationProtocol protocol) {
		// Only the first listed version is shown, as "<name> (<first version>)", or "?" inside the
		// parentheses when the list is empty.
		return 	protocol.getShortName()+" (" + ( protocol.getVersions().isEmpty() ? "?" : protocol.getVersions().get(0) ) + ")";
	}

	@Override
	public String caseTimer(Timer object) {
		return object.getShortName();
	}

	@Override
	public String caseWatchDog(WatchDog object) {
		return object.getShortName();
	}
	
	@Override
	public String caseADC(ADC object) {
		return object.getShortName();
	}

	@Override
	public String caseDAC(DAC object) {
		return object.getShortName();
	}

	@Override
	public String caseDigitalIO(DigitalIO object) {
		return object.getShortName();
	}

	@Override
	public String casePWD(PWD object) {
		return object.getShortName();
	}

	@Override
	public String casePWM(PWM object) {
		return object.getShortName();
	}

	
	////////////////////////////////////
	// Interface PrintService
	////////////////////////////////////
	private static String iPrint(Object o) {
		return instance.print(o);
	}
	
	/**
	 * Joins the printed elements with ", " and adds no trailing separator; an empty collection
	 * gives an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb=new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * Each of these supertype cases looks up the print service registered for the package that
	 * defines the type, casts it to that package's service class and lets it build the text.
	 */
	public String caseARObject(ARObject o) {
		return ( (InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE )).caseARObject(o);
	}
	
	public String caseHWElement(HWElement o) {
		return ( (EcuresourcetemplatePrintService)((Internal)instance).getService(EcuresourcePackage.eINSTANCE )).caseHWElement(o);
	}
	
	public String caseARElement(ARElement o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).caseARElement(o);
	}
	
	public String casePackageableElement(PackageableElement o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).casePackageableElement(o);
	}
	
	public String caseIdentifiable(Identifiable o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).caseIdentifiable(o);
	}
	
	public String caseHWPort(HWPort o) {
		return ( (EcuresourcetemplatePrintService)((Internal)instance).getService(EcuresourcePackage.eINSTANCE )).caseHWPort(o);
	}

}
