/*
 * Prints per-instance-memory objects as their short name. The EMF switch picks the case from the
 * object's class. The identifiable and ARObject supertype cases are forwarded to the services
 * fetched by package from the shared PrintService.instance registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.util.PerinstancememorySwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PerinstancememoryPrintService extends PerinstancememorySwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException when the argument is not an EObject.
		return doSwitch((EObject)model);
	}

	/**
	 * In a generated EMF switch a null short name lets dispatch go on to the forwarded
	 * identifiable case and then the ARObject case.
	 */
	@Override
	public String casePerInstanceMemory(PerInstanceMemory object) {
		return object.getShortName();
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Re-enters the shared dispatcher so nested values from any package are printed by their
		// own service.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		// Joins the printed items with ", ", for example "P1, P2"; an empty collection gives "".
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// Both casts must hold, or this throws ClassCastException.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

}
