/*
 * Prints objects of the mode-declaration instance-reference package. This switch defines no case
 * of its own, so the only text comes from the ARObject supertype case, which forwards to the
 * infrastructure print service.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.modedeclaration.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Modedeclaration_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}



	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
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
	public String caseARObject(ARObject o) {
		// Reached for any object whose type extends ARObject. If the infrastructure service
		// answers null, print returns null.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
