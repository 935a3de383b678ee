/*
 * Turns inter-runnable communication model elements into short display strings for the shared
 * print facility. print hands the object to the EMF switch, which tries the most specific type's
 * case first. Inter-runnable variables are formatted here. The cases for inherited types forward
 * to the print service registered for the package that defines each type.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.util.InterrunnablecommunicationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InterrunnablecommunicationPrintService extends InterrunnablecommunicationSwitch<String> implements PrintService {
	
	/**
	 * The cast means a non-EObject argument fails with a ClassCastException. If every case returns
	 * null, the generated switch's default result is returned.
	 */
	public String print(Object object) {
		return doSwitch((EObject)object);
	}
	
	@Override
	public String caseInterRunnableVariable(InterRunnableVariable object) {
		String type = "";
		
		// The missing-type checks run before the proxy check, so a type whose short name is null
		// or empty prints as <null> even if it is also an unresolved proxy.
		if((object.getType() == null) || (object.getType().getShortName() == null) || object.getType().getShortName().equals(""))
		{
			type = "<null>";
		}
		else if(object.getType().eIsProxy())
		{
			type = "<unresolved>";
		}
		else
		{
			type = object.getType().getShortName();
		}
		
		// Example: a variable named speed whose type is named UInt8 yields "speed : UInt8"; with
		// no type it yields "speed : <null>".
		return object.getShortName() + " : " + type;
	}
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Puts ", " only between elements, so an empty collection yields an empty string and a
		// single element has no separator.
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseDataPrototype(DataPrototype object) {
		// Reuses the datatypes package's formatting so a data prototype prints the same however it
		// is reached. The casts require the global instance to be a PrintService.Internal and the
		// package to map to this service class.
		return (((DatatypesPrintService)((PrintService.Internal)PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(object));
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}



} //InterrunnablecommunicationPrintService
