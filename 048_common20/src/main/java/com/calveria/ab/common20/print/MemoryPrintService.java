/*
 * Turns memory-package model objects into display text using the generated switch. print hands an
 * object to doSwitch, which calls the case for the object's most specific type first. The four
 * memory element types print as their short name. Cases for supertypes from the ecuresource and
 * infrastructure packages are forwarded to the print services registered for those packages
 * through PrintService.instance, so inherited types print the same way whichever service is asked.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.AssemblyHWConnection;
import autosar20.ecuresource.DelegationHWConnection;
import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.HWConnection;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar20.ecuresource.memory.MemoryMappedDelegationHWConnection;
import autosar20.ecuresource.memory.ProvidedMemorySegment;
import autosar20.ecuresource.memory.ProvidedNVMemorySegment;
import autosar20.ecuresource.memory.util.MemorySwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MemoryPrintService extends MemorySwitch<String> implements PrintService {

	/**
	 * A non-EObject argument fails the cast with ClassCastException. Otherwise the result is the
	 * first non-null value among the cases tried for the object's type and its supertypes, or null
	 * if none gives one.
	 */
	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String caseMemoryMappedAssemblyHWConnection(
			MemoryMappedAssemblyHWConnection object) {
		// A null short name does not end dispatch: the switch then tries the supertype cases, such
		// as the forwarded ones below.
		return object.getShortName();
	}



	@Override
	public String caseMemoryMappedDelegationHWConnection(
			MemoryMappedDelegationHWConnection object) {
		return object.getShortName();
	}

	@Override
	public String caseProvidedMemorySegment(ProvidedMemorySegment object) {
		return object.getShortName();
	}

	@Override
	public String caseProvidedNVMemorySegment(ProvidedNVMemorySegment object) {
		return object.getShortName();
	}

	

	/**
	 * Goes through the shared PrintService.instance rather than this switch, so an object of any
	 * package reaches the service that handles it.
	 */
	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Joins printed elements with ", " and adds the separator only once the buffer holds text. [a,
	 * b] gives "a, b", an empty collection gives "", and a first element that prints as "" adds no
	 * separator before the second.
	 */
	static private String iPrint(Collection<?> theEObjects) {
		StringBuffer sb = new StringBuffer();
		for (Object theEObject : theEObjects) {
			if ( sb.length() > 0 ){
				sb.append(", ");
			}
			sb.append(iPrint(theEObject));
		}
		return sb.toString();
	}

	@Override
	public String caseAssemblyHWConnection(AssemblyHWConnection o) {
		// Looks up the service registered for the ecuresource package and calls its matching case.
		// The registry must return an EcuresourcetemplatePrintService for that package, or the
		// cast throws ClassCastException.
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseAssemblyHWConnection(o);
	}

	@Override
	public String caseHWConnection(HWConnection o) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWConnection(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseDelegationHWConnection(DelegationHWConnection o) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseDelegationHWConnection(o);
	}

	@Override
	public String caseHWElement(HWElement o) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseHWPort(HWPort o) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(o);
	}
}
