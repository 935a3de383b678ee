/*
 * Handles the instance references of the system data mapping package, which get no labels of their
 * own. An object of that package that is an ARObject reaches caseARObject. It is then formatted by
 * the infrastructure printer registered for the infrastructure package in PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.datamapping.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Datamapping_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService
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
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}


}
