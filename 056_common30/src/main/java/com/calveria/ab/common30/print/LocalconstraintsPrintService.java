/*
 * Prints local-constraints objects by routing an EObject through the generated switch. Nothing is
 * formatted here: ARObject goes to the infrastructure printer and ValueByFormula to the
 * value-model printer. Each is fetched by package from the shared PrintService registry and cast
 * to its concrete class.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.datatype.localconstraints.util.LocalconstraintsSwitch;
import autosar3x.swcomponent.datatype.valuemodel.ValueByFormula;
import autosar3x.swcomponent.datatype.valuemodel.ValuemodelPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class LocalconstraintsPrintService extends LocalconstraintsSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * An empty collection gives an empty string; otherwise elements are joined with ", ".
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
	
	
	/**
	 * The registry must hold a ValuemodelPrintService under the value-model package, or this cast
	 * throws ClassCastException.
	 */
	public String caseValueByFormula(ValueByFormula object) {
		return ((ValuemodelPrintService)((PrintService.Internal)PrintService.instance).getService(ValuemodelPackage.eINSTANCE)).caseValueByFormula(object);
	}
	
	
}
