/*
 * Printer for the application-attribute instance-reference package. It defines no type-specific
 * cases, so doSwitch renders every ARObject through the infrastructure printer fetched from
 * PrintService.instance, which must also implement PrintService.Internal.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.applicationattributes.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Applicationattributes_InstancerefPrintService extends
		InstancerefSwitch<String> implements PrintService {

	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	private static String iPrint(final Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins the printed elements with ", ", giving "" for an empty collection.
	 */
	private static String iPrint(final Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseARObject(object);
	}
}
