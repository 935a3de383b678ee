/*
 * Prints mode declarations as their short name and passes the generic supertypes to other
 * services. The EMF switch picks the most specific case for the object's class. ModeDeclaration is
 * answered here. The identifiable, ARElement, packageable-element and ARObject cases are forwarded
 * to services fetched from the shared PrintService.instance registry by package, so the same
 * object gets the same text no matter which service starts the dispatch.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.util.ModedeclarationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ModedeclarationPrintService extends ModedeclarationSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// A non-EObject argument fails at this cast with ClassCastException.
		return doSwitch((EObject)model);
	}

	/**
	 * In a generated EMF switch a null short name does not end dispatch: the switch goes on to the
	 * forwarded identifiable cases.
	 */
	@Override
	public String caseModeDeclaration(ModeDeclaration object) {
		return object.getShortName();
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Sends nested values back through the shared dispatcher instead of this switch, so they
		// may belong to any package.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		// Gives "" for an empty collection and puts ", " between items, for example "M1, M2".
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// Both casts must hold: the shared instance must implement Internal, and the service
		// registered for the identifiable package must be an IdentifiablePrintService.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object);
	}

	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}

}
