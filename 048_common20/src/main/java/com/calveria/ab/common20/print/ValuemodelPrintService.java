/*
 * Turns value-model objects into text for the shared PrintService by EMF switch dispatch. A Vf
 * prints as its own text, and objects with no more specific case fall back to the infrastructure
 * printer's ARObject rendering.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.valuemodel.Vf;
import autosar20.swcomponent.datatype.valuemodel.util.ValuemodelSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ValuemodelPrintService extends ValuemodelSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	@Override
	public String caseVf(Vf object) { return object.getText(); }


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for(Object o : c) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

}
