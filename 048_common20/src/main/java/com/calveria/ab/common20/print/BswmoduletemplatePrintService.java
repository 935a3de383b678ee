/*
 * Defines no BSW-module-specific text. For the shared supertypes ARElement, Identifiable and
 * ARObject it gets the service registered under InfrastructurePackage, by casting
 * PrintService.instance to Internal, and calls that service's matching case. Elements of this
 * package therefore print those supertypes in the same way as the infrastructure package does.
 */
package com.calveria.ab.common20.print;

import autosar20.bswmodule.util.BswmoduleSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class BswmoduletemplatePrintService extends BswmoduleSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	/**
	 * Joins each element's printed form with ", "; an empty collection yields an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * The EMF switch reaches these supertype cases only when no more specific case returns a
	 * non-null value for the object.
	 */
	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}
	
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
}
