/*
 * Provides print dispatch for the mode-declaration-group package without any case of its own for
 * that package. Objects are printed through their identifiable or ARObject supertype, whose cases
 * are forwarded to services obtained from the shared PrintService.instance registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.util.ModedeclarationgroupSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ModedeclarationgroupPrintService extends ModedeclarationgroupSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException for anything that is not an EObject.
		return doSwitch((EObject)model);
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Routes nested values to the shared dispatcher, which picks the service for their
		// package.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		// Puts ", " between printed items; an empty collection gives "".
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
