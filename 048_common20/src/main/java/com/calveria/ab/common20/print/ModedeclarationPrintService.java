/*
 * Prints mode-declaration model objects through the generated switch. A ModeDeclaration prints as
 * its short name, and the Identifiable, ARObject and ARElement supertype cases are forwarded to
 * the infrastructure package's print service, found through PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.modedeclaration.util.ModedeclarationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ModedeclarationPrintService extends ModedeclarationSwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String caseModeDeclaration(ModeDeclaration object) {
		// If the short name is null, the switch falls through to the forwarded supertype cases.
		return object.getShortName();
	}



	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Comma-joins elements as the other print services do, printing each one through
	 * PrintService.instance.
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
		// the cast throws.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}
}
