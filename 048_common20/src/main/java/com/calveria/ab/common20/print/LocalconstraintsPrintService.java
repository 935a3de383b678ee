/*
 * Prints a range limit as its text decorated with interval brackets, using the generated
 * LocalconstraintsSwitch. Which bracket is used depends on whether the limit is the lower or the
 * upper limit of the range that owns it, and on its interval type. ValueByFormula and ARObject
 * cases are forwarded to the value-model and infrastructure print services from
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.localconstraints.Limit;
import autosar20.swcomponent.datatype.localconstraints.util.LocalconstraintsSwitch;
import autosar20.swcomponent.datatype.valuemodel.ValueByFormula;
import autosar20.swcomponent.datatype.valuemodel.ValuemodelPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class LocalconstraintsPrintService extends LocalconstraintsSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	@Override 
	public String caseLimit(Limit object)
	{
		// A missing text is shown as ???, so a closed lower limit with no text prints as [???.
		String val = object.getText()==null?"???":object.getText();
		// interval type values: 0 = infinite, 1 = open, 2 = closed
		if (object.getRangeForLowerLimit()!=null && object == object.getRangeForLowerLimit().getLowerLimit())
			switch(object.getIntervalType().getValue()) {
			// Reached only when this limit is the lower limit of its owning range. Closed gives
			// [val, open gives ]val, and infinite ignores the text and gives ] followed by a minus
			// and an infinity sign. For example, a closed limit with text 0 prints [0.
			case IntervalTypeEnum.CLOSED_VALUE:
				return "[" + val;
			case IntervalTypeEnum.OPEN_VALUE:
				return "]" + val;
			case IntervalTypeEnum.INFINITE_VALUE:
				return "]-\u221e";
			default: break;
		} else if (object.getRangeForUpperLimit()!=null && object == object.getRangeForUpperLimit().getUpperLimit())
			switch(object.getIntervalType().getValue()) {
			// Upper-limit counterpart: closed gives val], open gives val[, and infinite gives a
			// plus and an infinity sign followed by [. A closed range from 0 to 10 therefore
			// prints its limits as [0 and 10].
			case IntervalTypeEnum.CLOSED_VALUE:
				return val + "]";
			case IntervalTypeEnum.OPEN_VALUE:
				return val + "[";
			case IntervalTypeEnum.INFINITE_VALUE:
				return "+\u221e[";
			default: break;		
		}
		// Reached when the limit is neither side of its owning range, or when its interval type
		// matches none of the listed values; the bare text is printed.
		return val;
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
			{
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override 
	public String caseValueByFormula(ValueByFormula o)
	{
		// ValueByFormula is handed to the value-model print service, which needs
		// PrintService.Internal to map ValuemodelPackage to a ValuemodelPrintService.
		return ((ValuemodelPrintService) ((PrintService.Internal) PrintService.instance)
			.getService(ValuemodelPackage.eINSTANCE)).caseValueByFormula(o);
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

} // LocalconstraintsPrintService
