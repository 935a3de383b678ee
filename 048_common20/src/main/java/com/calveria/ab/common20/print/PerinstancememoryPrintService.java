/*
 * Prints per-instance-memory objects. A PerInstanceMemory prints as its short name, and the
 * Identifiable and ARObject supertype cases forward to the infrastructure print service obtained
 * through PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar20.swcomponent.internalbehavior.perinstancememory.util.PerinstancememorySwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PerinstancememoryPrintService extends PerinstancememorySwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String casePerInstanceMemory(PerInstanceMemory object) {
		// A null short name lets dispatch fall through to the forwarded supertype cases.
		return object.getShortName();
	}

	

	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Comma-joins element texts, each printed by PrintService.instance, and adds separators only
	 * after the buffer holds text.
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
	public String caseIdentifiable(Identifiable o) {
		// The registry must map the infrastructure package to an InfrastructurePrintService, or
		// the cast throws ClassCastException.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
