/*
 * Print service for the language data model package, built on LanguagedatamodelSwitch with no case
 * methods of its own, so the inherited switch methods answer every element.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.commonpatterns.languagedatamodel.util.LanguagedatamodelSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class LanguagedatamodelPrintService extends LanguagedatamodelSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	private static String iPrint(Object o)
	{
		// Sends the object back through the shared PrintService.instance rather than this switch.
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

} // LanguagedatamodelPrintService
