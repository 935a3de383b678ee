/*
 * Print service for inline text model elements, built on InlinesSwitch. It defines no
 * element-specific text and only forwards the Identifiable and ARObject cases to the
 * infrastructure print service from PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.commonpatterns.inlinetextmodel.inlines.util.InlinesSwitch;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InlinesPrintService extends InlinesSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	private static String iPrint(Object o)
	{
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c)
	{
		// Joins the printed elements with a comma and space; the separator is added only when the
		// buffer is non-empty, and an empty collection yields an empty string.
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
		// Both forwarding cases need PrintService.instance to be a PrintService.Internal returning
		// an InfrastructurePrintService for the infrastructure package.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

} // InlinesPrintService
