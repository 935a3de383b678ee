/*
 * Prints an implementation as its short name followed by the printed form of its behavior, using
 * the generated ImplementationSwitch. The behavior text is obtained by going back through the
 * shared PrintService.instance. The Identifiable, ARObject and ARElement cases are forwarded to
 * the infrastructure print service, and DataPrototype is forwarded to the datatypes print service,
 * both looked up by package.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.datatypes.DataPrototype;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.util.ImplementationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ImplementationPrintService extends ImplementationSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	@Override 
	public String caseImplementation(Implementation object)
	{
		// The behavior is printed through PrintService.instance rather than this switch, so its
		// text comes from whichever service that instance uses for it; the result has the shape
		// ShortName (behavior text).
		return object.getShortName()
			+ " (" + iPrint(object.getBehavior()) + ")";
	}

	private static String iPrint(Object o)
	{
		// Sends the object back through the shared PrintService.instance, so nested elements are
		// printed by the service for their own package.
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c)
	{
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override 
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override 
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}

	@Override 
	public String caseDataPrototype(DataPrototype o)
	{
		// DataPrototype elements go to the datatypes print service; this needs
		// PrintService.instance to be a PrintService.Internal that maps DatatypesPackage to a
		// DatatypesPrintService, or a cast fails.
		return ((DatatypesPrintService) ((PrintService.Internal) PrintService.instance)
			.getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
	}

} // ImplementationPrintService
