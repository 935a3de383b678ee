/*
 * Prints value-model objects: a Vf shows its text, and other types fall through to the ARObject
 * case, which the infrastructure package's service formats.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.datatype.valuemodel.Vf;
import autosar21.swcomponent.datatype.valuemodel.util.ValuemodelSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ValuemodelPrintService extends ValuemodelSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseVf(Vf object) {
		// The Vf's text is the whole display string. A null text makes the switch continue to the
		// supertype cases.
		return object.getText();
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Forwarded because this package's switch returns null for ARObject by default.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
