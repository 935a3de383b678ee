/*
 * Turns application errors into text for the shared PrintService by EMF switch dispatch.
 * ApplicationError gets its own format. Other types fall back to the infrastructure printer's
 * ARObject or Identifiable rendering, which is fetched from PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.vfberrors.ApplicationError;
import autosar20.swcomponent.vfberrors.util.VfberrorsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class VfberrorsPrintService extends VfberrorsSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		// The cast throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject)object);
	}

	/**
	 * Prints as "shortName : errorCode". A null error code prints as "null".
	 * A null short name prints as "null".
	 */
	@Override
	public String caseApplicationError(ApplicationError object) {
		// For example, an error with short name E_BUSY and error code 3 prints as "E_BUSY : 3".
		return object.getShortName() + " : " + object.getErrorCode();
	}

	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for(Object o : c) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}


	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// Identifiable is more specific than ARObject, so the switch reaches this case first for
		// identifiable objects.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
	}
}
