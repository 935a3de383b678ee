/*
 * Prints resource-consumption model objects. print dispatches through the EMF-generated switch,
 * and a ResourceConsumption prints as its bare short name. The Identifiable and ARObject supertype
 * cases forward to the identifiable and infrastructure print services held by the shared
 * PrintService.instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.util.ResourcesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ResourcesPrintService extends ResourcesSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	/**
	 * No other detail is added, so two consumptions with the same short name print identically.
	 */
	@Override
	public String caseResourceConsumption(ResourceConsumption object) {
		// ResourceConsumption
		return object.getShortName();
	}

	// utilities
	private static String iPrint(Object o) {
		// Routes nested elements through the shared top-level service, which picks the
		// package-specific printer.
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> col) {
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
