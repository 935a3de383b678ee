/*
 * Prints memory-related hardware model elements. Memory-mapped assembly and delegation connections
 * and provided memory segments (plain and NV) are shown as their short name. More general types
 * forward to the print services of the packages that define them: hardware connections, elements
 * and ports go to the ECU resource service, and identifiable and packageable kinds go to the
 * identifiable and infrastructure services. A null from a specific case makes the EMF switch try
 * these general cases in turn.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.AssemblyHWConnection;
import autosar21.ecuresource.DelegationHWConnection;
import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.HWConnection;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar21.ecuresource.memory.MemoryMappedDelegationHWConnection;
import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.ecuresource.memory.ProvidedNVMemorySegment;
import autosar21.ecuresource.memory.util.MemorySwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MemoryPrintService extends MemorySwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Dispatches by runtime type; an argument that is not an EObject fails on the cast.
		return doSwitch((EObject)object);
	}
	@Override
	public String caseMemoryMappedAssemblyHWConnection(MemoryMappedAssemblyHWConnection object) {
		// Short name only. If it is null, the switch moves on to the generic assembly connection
		// and then the broader hardware connection cases.
		return object.getShortName();
	}
	@Override
	public String caseMemoryMappedDelegationHWConnection(MemoryMappedDelegationHWConnection object) {
		// Same short-name rule as the assembly variant; a null name lets the delegation and
		// hardware connection cases handle the object.
		return object.getShortName();
	}
	@Override
	public String caseProvidedMemorySegment(ProvidedMemorySegment object) {
		// Segments show just their short name; with no name the more general element cases are
		// tried.
		return object.getShortName();
	}
	@Override
	public String caseProvidedNVMemorySegment(ProvidedNVMemorySegment object) {
		// The NV segment case is more specific than the plain segment case, so it is tried first;
		// both currently print the same short name.
		return object.getShortName();
	}
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Elements are separated by ", " only between neighbours; an empty collection yields "".
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseAssemblyHWConnection(AssemblyHWConnection object) {
		// The ECU resource package is registered to EcuresourcetemplatePrintService, so the cast
		// names that class even though it differs from the package name.
		return (((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseAssemblyHWConnection(object));
	}
	@Override
	public String caseHWConnection(HWConnection object) {
		return (((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWConnection(object));
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		// Broadest case, used once every more specific case for the object has returned null.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}
	@Override
	public String caseDelegationHWConnection(DelegationHWConnection object) {
		return (((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseDelegationHWConnection(object));
	}
	@Override
	public String caseHWElement(HWElement object) {
		return (((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(object));
	}
	@Override
	public String caseARElement(ARElement object) {
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object));
	}
	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		// Non-splitable elements print as the infrastructure service formats them.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(object));
	}
	@Override
	public String casePackageableElement(PackageableElement object) {
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(object));
	}
	@Override
	public String caseHWPort(HWPort object) {
		// Hardware ports are formatted by the ECU resource service, like the other hardware cases.
		return (((EcuresourcetemplatePrintService)((PrintService.Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(object));
	}



} //MemoryPrintService
