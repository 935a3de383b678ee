/*
 * Prints internal-behavior objects by letting the generated switch pick a case for the object's
 * class or its supertypes. Neither case is formatted here: Identifiable goes to the identifiable
 * printer and ARObject to the infrastructure printer. Each is fetched by package from the shared
 * PrintService registry, so both casts depend on that registry implementing PrintService.Internal
 * and mapping each package to the expected class.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.internalbehavior.util.InternalbehaviorSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class InternalbehaviorPrintService extends InternalbehaviorSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * The StringBuffer is filled element by element; an empty collection returns an empty string.
	 */
	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}
	
	
	
	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	
}
