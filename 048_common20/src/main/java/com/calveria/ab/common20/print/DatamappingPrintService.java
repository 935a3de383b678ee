/*
 * Labels data mapping objects. A sender-receiver-to-signal mapping always prints as an empty
 * string, and other ARObject-derived types fall back to the infrastructure printer obtained from
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.datamapping.SenderReceiverToSignalMapping;
import autosar20.system.datamapping.util.DatamappingSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class DatamappingPrintService extends DatamappingSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		return doSwitch((EObject) o);
	}
	
	@Override
	public String caseSenderReceiverToSignalMapping (SenderReceiverToSignalMapping srtsm)
	{
		// An empty string is still non-null, so the switch stops here and never reaches
		// caseARObject for this mapping.
		return "";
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
