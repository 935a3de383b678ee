/*
 * Prints inline-text-model objects through the generated switch; print needs an EObject, or the
 * cast throws ClassCastException. Its only own case forwards ARObject to the infrastructure
 * printer from the shared registry. Other printers in turn fetch this one to format the
 * MixedContent types.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.inlinetextmodel.util.InlinetextmodelSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class InlinetextmodelPrintService extends InlinetextmodelSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * The separator goes before every element but the first, so [a, b] gives "a, b".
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
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	
}
