/*
 * Turns inline-text-model objects into strings. print hands an EObject to the generated switch,
 * which tries the case for the object's own class and then the cases for its supertypes. The
 * ARObject and Identifiable cases are not formatted here. They are forwarded to the printers that
 * the shared PrintService registry holds for those packages, so each of those types is formatted
 * in one place.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.util.InlinesSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class InlinesPrintService extends InlinesSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject) object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
	
	/**
	 * Looks up the infrastructure package's printer and calls its case directly. The casts throw
	 * if the registry is not a PrintService.Internal, or if it returns a different class for that
	 * package.
	 */
	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	
	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}
	

	
	
}
