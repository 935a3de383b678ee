/*
 * Labels the data access and communication points of internal behavior. Each label is the point's
 * short name followed by the short name of the referenced data element prototype in parentheses.
 * All four point kinds build the same format and fall back to "?" when the reference chain is
 * incomplete. Cases the switch inherits from infrastructure base classes are forwarded to the
 * infrastructure printer fetched from PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar20.swcomponent.internalbehavior.dataelements.util.DataelementsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class DataelementsPrintService extends DataelementsSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		return doSwitch((EObject) o);
	}

	@Override
	public String caseDataReceivePoint(DataReceivePoint drp)
	{
		return new StringBuilder()
			.append(drp.getShortName())
			.append(" (")
			.append((drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ?
					drp.getDataElement().getDataElementPrototype().getShortName() : "?")
			.append(")")
			.toString();
	}

	@Override
	public String caseDataSendPoint(DataSendPoint drp)
	{
		return new StringBuilder()
			.append(drp.getShortName())
			.append(" (")
			.append((drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ?
					drp.getDataElement().getDataElementPrototype().getShortName() : "?")
			.append(")")
			.toString();
	}

	@Override
	public String caseDataReadAccess(DataReadAccess drp)
	{
		return new StringBuilder()
			.append(drp.getShortName())
			.append(" (")
			.append((drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ?
			drp.getDataElement().getDataElementPrototype().getShortName() : "?")
			.append(")")
			.toString();
	}

	@Override
	public String caseDataWriteAccess(DataWriteAccess drp)
	{
		return new StringBuilder()
			.append(drp.getShortName())
			.append(" (")
			.append((drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ?
					drp.getDataElement().getDataElementPrototype().getShortName() : "?")
			.append(")")
			.toString();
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
	public String caseIdentifiable(Identifiable o)
	{
		// This is reached only when no more specific case returned a label. The four point cases
		// above always return a non-null string, so it is never consulted for those kinds.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}

}
