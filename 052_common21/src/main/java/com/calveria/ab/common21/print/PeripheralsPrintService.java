/*
 * Produces labels for ECU peripheral hardware elements through an EMF switch entered by print.
 * CCU, Timer, WatchDog, ADC, DAC, DigitalIO, PWD and PWM print as their short name. Buffers and
 * communication protocols build longer text from their attributes. Cases for types from other
 * packages are forwarded to other printers. HWElement and HWPort go to the ECU resource template
 * printer, Identifiable and ARElement to the identifiable printer, and ARObject,
 * NonSplitableElement and PackageableElement to the infrastructure printer, all looked up in the
 * shared PrintService instance. A more specific case that returns non-null text wins over the
 * generic ones.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ADC;
import autosar21.ecuresource.peripherals.Buffer;
import autosar21.ecuresource.peripherals.CCU;
import autosar21.ecuresource.peripherals.CommunicationPeripheral;
import autosar21.ecuresource.peripherals.CommunicationProtocol;
import autosar21.ecuresource.peripherals.DAC;
import autosar21.ecuresource.peripherals.DigitalIO;
import autosar21.ecuresource.peripherals.PWD;
import autosar21.ecuresource.peripherals.PWM;
import autosar21.ecuresource.peripherals.Peripheral;
import autosar21.ecuresource.peripherals.Timer;
import autosar21.ecuresource.peripherals.WatchDog;
import autosar21.ecuresource.peripherals.util.PeripheralsSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PeripheralsPrintService extends PeripheralsSwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * A buffer numbered 3 with type literal T and size 16 prints "Buffer 3 (T) : 16". A missing
	 * number shows "?" and a missing size shows "<size> ?". The type must be set, since its
	 * literal is read without a null check.
	 */
	@Override
	public String caseBuffer(Buffer buf) {
		return "Buffer "
		+ (buf.getNumber() != null ? buf.getNumber() : "?")
		+ " (" + buf.getType().getLiteral() + ')'
		+ " : "
		+ ((buf.getSize() != null) ? buf.getSize() : "<size> ?");
	}

	@Override
	public String caseCCU(CCU object) {
		return object.getShortName();
	}
	
	/**
	 * Also serves peripheral subtypes whose more specific case returns null, because the switch
	 * falls back to supertype cases.
	 */
	@Override
	public String casePeripheral(Peripheral object) {
		return object.getShortName();
	}
	
	@Override
	public String caseCommunicationPeripheral(CommunicationPeripheral object) {
		return object.getShortName();
	}
	
	/**
	 * Each version is followed by one space, so versions "2.0" and "3.0" give "CAN (2.0 3.0 )" for
	 * a protocol named CAN. A protocol with no versions gives "CAN ()".
	 */
	@Override
	public String caseCommunicationProtocol(CommunicationProtocol protocol) {
		String versionText = "";
		for ( String version : protocol.getVersions()) {
			versionText += version + " ";
		}
		return protocol.getShortName()
					+ " ("
					+ versionText
					+ ')';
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
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	/**
	 * HWElement and HWPort belong to the ECU resource package, so their text is taken from the
	 * printer registered under EcuresourcePackage and cast to EcuresourcetemplatePrintService.
	 */
	@Override
	public String caseHWElement(HWElement o) {
		return ((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseHWPort(HWPort o) {
		return ((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(o);
	}

}
