/*
 * Turns processing-unit model objects into one-line display strings. print hands the object to the
 * EMF-generated doSwitch, which calls the most specific case method for its class and moves up the
 * supertype chain while a case returns null. MPU has its own text. Every other case shown forwards
 * to the print service of the package that owns that supertype, fetched from the shared
 * PrintService.instance, so inherited kinds print the same way they do elsewhere.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.processingunit.MPU;
import autosar21.ecuresource.processingunit.util.ProcessingunitSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ProcessingunitPrintService extends ProcessingunitSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		// A non-EObject argument fails here with ClassCastException. An object whose cases all
		// return null ends in the switch's defaultCase, which returns null in EMF-generated
		// switches unless overridden.
		return doSwitch((EObject) object);
	}

	@Override
	public String caseMPU(MPU object) {
		// Wraps the reference name of the protected memory ports in "MPU (...)"; the name itself
		// comes from IdentifiableUtil21.getRefName.
		return "MPU (" + IdentifiableUtil21.getRefName(object.getProtectedMemoryHWPorts()) + ")";
	}

	// utilities
	private static String iPrint(Object o) {
		// Sends a nested element back through the shared top-level service, so it is dispatched by
		// the switch of its own package rather than this one.
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> col) {
		// Joins printed elements with ", " in iteration order, and an empty collection yields an
		// empty string. The separator test looks at buffer length, so an element that prints as an
		// empty string adds no separator before the next one.
		StringBuffer sb = new StringBuffer();
		for (Object o : col) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	@Override
	public String caseHWPort(HWPort object) {
		// The cast must match the service returned for EcuresourcePackage, or a ClassCastException
		// is thrown; both HWPort and HWElement go to that service.
		return ((EcuresourcetemplatePrintService) ((Internal) PrintService.instance)
				.getService(EcuresourcePackage.eINSTANCE)).caseHWPort(object);
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService) ((Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseHWElement(HWElement object) {
		return ((EcuresourcetemplatePrintService) ((Internal) PrintService.instance)
				.getService(EcuresourcePackage.eINSTANCE)).caseHWElement(object);
	}

	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService) ((Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(object);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(object);
	}

	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(object);
	}
}
