/*
 * Prints sensor/actuator model objects by dispatching them through the EMF-generated switch, with
 * no text of its own. Each overridden case belongs to an inherited supertype and forwards to the
 * service of the package that owns it. HWElement goes to the ECU-resource service, ARElement and
 * Identifiable to the identifiable service, and NonSplitableElement, PackageableElement and
 * ARObject to the infrastructure service, all obtained from the shared PrintService.instance.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.sensoractuator.util.SensoractuatorSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SensoractuatorPrintService extends SensoractuatorSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		// A non-EObject argument makes this cast throw ClassCastException.
		return doSwitch((EObject) object);
	}

	// utilities
	private static String iPrint(Object o) {
		// Lets nested elements be printed by the switch of their own package through the shared
		// service.
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> col) {
		// Joins printed elements with ", "; an empty collection gives an empty string.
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
	public String caseHWElement(HWElement object) {
		// If this forwarded case returns null, doSwitch tries the next supertype case, so the
		// generated switch sets the order of fallbacks, not this class.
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
}
