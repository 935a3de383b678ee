/*
 * Gives the instance-reference classes of the data elements package no labels of their own. Any of
 * them that is an ARObject falls through the EMF switch to caseARObject. There it is formatted by
 * the infrastructure printer looked up in PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Dataelements_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		return doSwitch((EObject) o);
	}

	
	private static String iPrint(Object o)
	{
		return PrintService.instance.print(o);
	}
	private static String iPrint(Collection<?> c)
	{
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
    }

	@Override
	public String caseARObject(ARObject o)
	{
		// The cast requires the registry to map the infrastructure package to an
		// InfrastructurePrintService.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}

}
