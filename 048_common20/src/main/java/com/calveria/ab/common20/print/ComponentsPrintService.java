/*
 * Prints software-component elements through the EMF-generated switch. Provided and required port
 * prototypes show their short name followed by the reference name of their interface in brackets.
 * Data prototypes are handed to the datatypes print service. The Identifiable, ARObject and
 * ARElement supertypes go to the infrastructure print service. Each of these services is looked up
 * through PrintService.instance by its EMF package.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.components.util.ComponentsSwitch;
import autosar20.swcomponent.datatype.datatypes.DataPrototype;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ComponentsPrintService extends ComponentsSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	@Override
	public String casePPortPrototype(PPortPrototype pport) {
		// A provided port without an interface still prints, with "?" in place of the interface,
		// for example "out1 (?)"; a null short name appears as "null".
		return pport.getShortName() +" ("+(pport.getProvidedInterface()!=null? IdentifiableUtil20.getRefName(pport.getProvidedInterface()) : "?")+")";
	}
	
	@Override
	public String caseRPortPrototype(RPortPrototype rport) {
		// Same layout as for the provided port, but the interface comes from the required
		// interface.
		return rport.getShortName() +" ("+(rport.getRequiredInterface()!=null? IdentifiableUtil20.getRefName(rport.getRequiredInterface()) : "?")+")";
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseIdentifiable(Identifiable o) {
		// Reached when no more specific case gives a non-null result, so supertype text matches
		// the infrastructure package.
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}
	
	@Override
	public String caseDataPrototype(DataPrototype o) {
		// Data prototypes go to the service registered under DatatypesPackage; this is the only
		// case here not routed to infrastructure.
		return ((DatatypesPrintService) ((Internal) PrintService.instance).getService(
				DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
	}
	
}
