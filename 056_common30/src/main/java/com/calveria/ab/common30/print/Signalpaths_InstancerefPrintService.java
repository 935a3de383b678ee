/*
 * Gives the signal-path instance-reference package its print entry point: print runs the generated
 * switch. The only case overridden here, ARObject, is forwarded to the infrastructure print
 * service obtained from the shared instance by package.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.system.signalpaths.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Signalpaths_InstancerefPrintService
	extends
	InstancerefSwitch<String>
	implements
	PrintService {
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Joins each element's printed text with ", " between entries; an empty collection yields "".
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer sb = new StringBuffer();
		for (Object object : collection) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(object));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
}
