/*
 * Renders datatypes and their limits as short text. Named types print their short name, integer
 * and real types add their bounds, and opaque types add their bit count. Array and record types
 * expand their element types by calling back through PrintService.instance. The per-instance
 * printDepth counter caps how deeply that expansion nests, which bounds recursion through nested
 * or cyclic types. Infrastructure base cases are forwarded to the infrastructure printer.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.Range;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.util.DatatypesSwitch;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.localconstraints.Limit;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class DatatypesPrintService extends DatatypesSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		return doSwitch((EObject) o);
	}

	public String caseLimit(Limit object)
	{
		// A limit with no text shows "???". Brackets follow interval notation: a closed lower
		// limit "0" gives "[0", and an open upper limit "255" gives "255[". An infinite lower
		// limit ignores its text and gives "]-∞".
		final String val = object.getText() == null ? "???" : object.getText();
		// An identity comparison decides which end of its owning range this limit is. A limit in
		// neither position, or with an interval type other than the three handled, skips the
		// switches and prints its bare text.
		if((object.getRangeForLowerLimit() != null) && (object == object.getRangeForLowerLimit().getLowerLimit()))
		{
			switch(object.getIntervalType().getValue())
			{
				case IntervalTypeEnum.INFINITE_VALUE : // infinite
					return "]-\u221E";
				case IntervalTypeEnum.OPEN_VALUE : // open
					return "]" + val;
				case IntervalTypeEnum.CLOSED_VALUE : // closed
					return "[" + val;
			}
		}
		else if((object.getRangeForUpperLimit() != null) && (object == object.getRangeForUpperLimit().getUpperLimit()))
		{
			switch(object.getIntervalType().getValue())
			{
				case IntervalTypeEnum.INFINITE_VALUE : // infinite
					return "+\u221E[";
				case IntervalTypeEnum.OPEN_VALUE : // open
					return val + "[";
				case IntervalTypeEnum.CLOSED_VALUE : // closed
					return val + "]";
			}
		}

		return val;
	}
	
	@Override
	public String caseDatatype (Datatype object)
	{
		return object.getShortName();
	}
	
	
	@Override
	public String caseOpaqueType(OpaqueType op)
	{
		return new StringBuilder()
			.append(op.getShortName())
			.append(" (")
			.append(op.getNumberOfBits() != null ? op.getNumberOfBits() : "?")
			.append(" bits)")
			.toString();
	}
	
	@Override
	public String caseRange(Range object)
	{
		return new StringBuilder()
			.append(iPrint(object.getLowerLimit()))
			.append(",")
			.append(iPrint(object.getUpperLimit()))
			.toString();
	}

	@Override
	public String caseRecordElement(RecordElement object)
	{
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(iPrint(object.getType()))
			.toString();
	}

	@Override
	public String caseIntegerType(IntegerType it)
	{
		return new StringBuilder()
			.append(it.getShortName())
			.append(" ")
			.append(iPrint(it.getLowerLimit()))
			.append(" .. ")
			.append(iPrint(it.getUpperLimit()))
			.toString();
	}
	
	@Override
	public String caseRealType(RealType it)
	{
		return new StringBuilder()
			.append(it.getShortName())
			.append(" ")
			.append(iPrint(it.getLowerLimit()))
			.append(" , ")
			.append(iPrint(it.getUpperLimit()))
			.toString();
	}

	
	@Override
	public String caseArrayType(ArrayType ar)
	{
		String result = ar.getShortName() + " = ";
		try
		{
			// The counter is raised before the test, so a top-level array runs at depth 1. Element
			// types are expanded until the counter passes 10; after that only the element type's
			// short name appears.
			++printDepth;
			// past the depth limit only the element type's name is printed
			result += "array of " + ar.getMaxNumberOfElements() + " " +
					((printDepth <= MAX_RECURSIVE_DEPTH) ? iPrint(ar.getElementType()) : 
							ar.getElementType().getShortName());
		}
		finally
		{
			--printDepth;
		}
		
		
		return result;
	}

	@Override
	public String caseRecordType (RecordType object)
	{
		// The test comes before the increment, so a record reached at depth 11 or deeper prints
		// "Name = record of {...}" without visiting its elements.
		if (printDepth > MAX_RECURSIVE_DEPTH)
		{
			return new StringBuilder()
			.append(object.getShortName())
			.append(" = record of {...}")
			.toString();
		}
		
		++printDepth;
		try
		{
			StringBuffer sb = new StringBuffer(object.getShortName());
			sb.append(" = record of {");
			// element list is truncated to about 40 characters
			final int MAX = sb.length() + 40;
		
			for (RecordElement re : object.getElements())
			{
				// A trailing '{' means no element has been added yet, so "; " goes only between
				// elements; an empty record prints "Rec = record of {}".
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append("; ");
				sb.append(iPrint(re));
				// For the short name Rec, the prefix "Rec = record of {" is 17 characters, so MAX
				// is 57. Once an element pushes the text past 57, it is cut to 54 and "..." brings
				// it back to 57; the closing brace makes 58.
				if (sb.length() > MAX)
				{
					sb.setLength(MAX - 3);
					sb.append("...");
					break;
				}
			}
			return sb.append('}').toString();
		}
		finally
		{
			--printDepth;
		}

		
	}

	private static final int MAX_RECURSIVE_DEPTH = 10;
	/**
	 * Every increment in the array and record cases is paired with a decrement in a finally block,
	 * so an exception leaves the counter balanced.
	 */
	private int printDepth = 0;
	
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
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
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
