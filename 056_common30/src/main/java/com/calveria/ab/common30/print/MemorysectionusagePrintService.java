/*
 * Gives display text for memory-section-usage objects through the EMF switch. MemorySection has no
 * text of its own, so it is printed through its supertypes. The identifiable and ARObject cases
 * are forwarded to the services that the shared PrintService.instance returns for those packages.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.util.MemorysectionusageSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MemorysectionusagePrintService extends MemorysectionusageSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject)model);
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	/**
	 * Returning null makes the generated switch go on to the supertype cases, so a MemorySection
	 * is printed by the identifiable case below and, if that also gives null, by the ARObject
	 * case.
	 */
	@Override
	public String caseMemorySection(MemorySection object) {
		return null;
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// Looks up the identifiable package's service through the Internal registry view. The cast
		// fails if another type is registered there.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

}
