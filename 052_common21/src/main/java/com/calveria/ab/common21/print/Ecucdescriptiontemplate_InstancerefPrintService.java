/*
 * Prints instance reference values of the ECU configuration description by printing the value they
 * refer to through the shared instance. Any other object falls back to the infrastructure print
 * service fetched the same way.
 */
package com.calveria.ab.common21.print;

import autosar21.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar21.ecucdescription.instanceref.util.InstancerefSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class Ecucdescriptiontemplate_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		return doSwitch((EObject) o);
	}

	@Override
	public String caseInstanceReferenceValueValue(InstanceReferenceValueValue object) {
		// Unlike printObject in the ECU description print service, a null value is not replaced by
		// "?" here; it is passed on to the shared instance unchanged.
		return iPrint(object.getValue());
	}

	private static String iPrint(Object o) {
		return instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Reached for any ARObject that is not an instance reference value.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
