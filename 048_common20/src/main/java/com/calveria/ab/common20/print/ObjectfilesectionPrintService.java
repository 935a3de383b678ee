/*
 * Prints object-file-section objects. No case for this package's own types is defined, so the text
 * comes from the Identifiable or ARObject supertype cases, which forward to the infrastructure
 * print service found through PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.objectfilesection.util.ObjectfilesectionSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ObjectfilesectionPrintService extends ObjectfilesectionSwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}



	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Joins element texts with ", ", and an empty collection gives "".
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
		// A null answer here lets the switch go on to the ARObject case if the type also has it.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
