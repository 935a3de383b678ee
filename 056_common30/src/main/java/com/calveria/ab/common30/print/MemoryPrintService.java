/*
 * Produces display names for memory hardware-connection and memory-segment objects. print hands
 * each object to the EMF switch, which calls the most specific case for its class. The four memory
 * types defined in this package are answered here with their short name. Every supertype case
 * (connections, ports, elements, identifiables, ARObject) is forwarded to the print service
 * registered for the package that owns that type, which is looked up through
 * PrintService.instance. The nested-value helpers also go back through that shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.EcuresourcePackage;
import autosar3x.ecuresource.HWConnection;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;
import autosar3x.ecuresource.memory.util.MemorySwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MemoryPrintService extends MemorySwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// A non-EObject argument fails at this cast with ClassCastException.
		return doSwitch((EObject)model);
	}

	/**
	 * In a generated EMF switch a null result lets doSwitch go on to the next supertype case. An
	 * unnamed connection here therefore falls through to the forwarded HW connection and
	 * identifiable cases further down.
	 */
	@Override
	public String caseMemoryMappedAssemblyHWConnection(MemoryMappedAssemblyHWConnection object) {
		return object.getShortName()	;
	}
	@Override
	public String caseMemoryMappedDelegationHWConnection(MemoryMappedDelegationHWConnection object) {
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
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Re-enters the shared dispatcher, so a referenced object from any package is printed by
		// whichever service handles it.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		// Joins the printed elements with ", "; for example, elements printing as "A", "B" and "C"
		// give "A, B, C", and an empty collection gives "". A separator is added only when the
		// buffer already holds text.
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		// Casts the shared instance to Internal to reach the per-package lookup, then casts the
		// result to the infrastructure service. Either cast throws if the registry holds a
		// different type.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	@Override
	public String caseAssemblyHWConnection(AssemblyHWConnection object) {
		// Each of the hardware cases below asks the ecuresource package's service to answer, so
		// this class and that service give the same text for the same supertype.
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseAssemblyHWConnection(object);
	}
	@Override
	public String caseHWConnection(HWConnection object) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWConnection(object);
	}
	
	@Override
	public String caseIdentifiable(Identifiable object) {
		// The identifiable, ARElement and packageable-element cases are answered by the service
		// registered for the identifiable package.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}
	
	@Override
	public String caseDelegationHWConnection(DelegationHWConnection object) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseDelegationHWConnection(object);
	}
	@Override
	public String caseHWPort(HWPort object) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(object);
	}
	@Override
	public String caseHWElement(HWElement object) {
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(object);
	}
	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object);
	}
	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}
}
