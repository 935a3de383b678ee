/*
 * Prints inter-runnable variables as "name : type" and hands their inherited aspects to the
 * printers of other packages. print routes an EObject through the generated switch.
 * caseInterRunnableVariable builds its text here, while the DataPrototype, Identifiable and
 * ARObject cases look up the printers registered for their packages in the shared PrintService
 * registry and call the matching case there.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.swcomponent.datatype.datatypes.DataPrototype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.util.InterrunnablecommunicationSwitch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class InterrunnablecommunicationPrintService extends InterrunnablecommunicationSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}
	
	@Override
	public String caseInterRunnableVariable(InterRunnableVariable object) {
		String type = "";
		// A missing type, or one whose short name is null or empty, prints as <null>. This test
		// runs before the proxy test, so an unresolved proxy with no short name also prints
		// <null>.
		if (object.getType() == null || object.getType().getShortName() == null || object.getType().getShortName().equals(""))
			type = "<null>";
		else if (object.getType().eIsProxy())
			type = "<unresolved>";
		else type = object.getType().getShortName();
		// For a variable named speed with a resolved type named UInt8 this gives "speed : UInt8";
		// a null variable name appears as "null" through string concatenation.
		return object.getShortName()
				+ " : "
				+ type;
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

	
	@Override
	public String caseDataPrototype(DataPrototype object) {
		return ((DatatypesPrintService)((PrintService.Internal)PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(object);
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
