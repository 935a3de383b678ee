/*
 * Formats local constraint elements by forwarding each handled case to another package's print
 * service. Value-by-formula elements go to the value model service, and everything else reaches
 * the infrastructure service's ARObject case. Lookups go through the global print instance each
 * time.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.datatype.localconstraints.util.LocalconstraintsSwitch;
import autosar21.swcomponent.datatype.valuemodel.ValueByFormula;
import autosar21.swcomponent.datatype.valuemodel.ValuemodelPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class LocalconstraintsPrintService extends LocalconstraintsSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// A non-EObject argument fails on the cast before any case runs.
		return doSwitch((EObject)object);
	}
	
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Separator goes only between elements, so an empty collection produces "".
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseARObject(ARObject object) {
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}
	@Override
	public String caseValueByFormula(ValueByFormula object) {
		// Forwards so formula values print identically to when the value model package's own
		// switch handles them.
		return (((ValuemodelPrintService)((PrintService.Internal)PrintService.instance).getService(ValuemodelPackage.eINSTANCE)).caseValueByFormula(object));
	}



} //LocalconstraintsPrintService
