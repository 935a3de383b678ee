/*
 * Produces readable text for data type definitions. Integer and real types print with their
 * limits, opaque types with their bit count, and arrays and records with their element types.
 * Limits use interval notation, with the bracket chosen by which end of a range the limit sits on
 * and by its interval type. Nested types are printed again through the shared instance. printDepth
 * counts array and record nesting in this object; past MAX_RECURSIVE_DEPTH they print only short
 * names or an elided record. Generic infrastructure and identifiable cases are handed to those
 * packages' print services.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.datatypes.ArrayElement;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.util.DatatypesSwitch;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class DatatypesPrintService extends DatatypesSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		return doSwitch((EObject) o);
	}

	@Override
	public String caseARLimit(autosar21.swcomponent.datatype.datatypes.ARLimit object) {
		// A missing value prints as "???" and is still placed inside the bracket, so an open lower
		// limit without a value gives "]???".
		final String val = object.getValue() == null ? "???" : object.getValue();

		// An identity comparison decides which end of its range this limit is, and the lower end
		// is checked first. Example: a closed lower limit 0 gives "[0", and an infinite one gives
		// "]-∞" whatever its value.
		if (object.getRangeForLowerLimit() != null && object == object.getRangeForLowerLimit().getLowerLimit()) {
			switch (object.getIntervalType().getValue()) {
				case IntervalTypeEnum.OPEN_VALUE:
					return ("]") + val;
				case IntervalTypeEnum.INFINITE_VALUE:
					return ("]-") + "∞";
				case IntervalTypeEnum.CLOSED_VALUE:
					return ("[") + val;
				default:
					break;
			}
		} else if (object.getRangeForUpperLimit() != null && object == object.getRangeForUpperLimit().getUpperLimit()) {
			// For the upper end the bracket comes after the value. Open 255 gives "255[", closed
			// gives "255]", and infinite gives "+∞[".
			switch (object.getIntervalType().getValue()) {
				case IntervalTypeEnum.OPEN_VALUE:
					return val + "[";
				case IntervalTypeEnum.INFINITE_VALUE:
					return ("+") + "∞[";
				case IntervalTypeEnum.CLOSED_VALUE:
					return val + "]";
				default:
					break;
			}
		}

		// A limit attached to neither end, or one whose interval type is none of the three
		// handled, prints just its value.
		return val;
	}

	@Override
	public String caseArrayElement(ArrayElement object) {
		// The finally block keeps printDepth balanced even when printing the element type throws.
		try {
			printDepth++;
			// Example: 8 elements give "array of 8 " followed by the printed element type. Once
			// printDepth exceeds MAX_RECURSIVE_DEPTH, only the type's short name is used.
			return ("array of ") + object.getMaxNumberOfElements() + " "
					+ ((printDepth <= MAX_RECURSIVE_DEPTH) ? iPrint(object.getType()) : object.getType().getShortName());
		} finally {
			printDepth--;
		}
	}

	@Override
	public String caseDatatype(autosar21.swcomponent.datatype.datatypes.Datatype object) {
		// Fallback for any data type without a case of its own: just its short name.
		return object.getShortName();
	}

	@Override
	public String caseOpaqueType(autosar21.swcomponent.datatype.datatypes.OpaqueType op) {
		// A null bit count prints as "?", as in "Blob (? bits)".
		return op.getShortName() + " (" + (op.getNumberOfBits() != null ? op.getNumberOfBits() : "?") + " bits)";
	}

	@Override
	public String caseRange(autosar21.swcomponent.datatype.datatypes.Range object) {
		// A closed range 0 to 100 prints as "[0,100]", since each limit brings its own bracket.
		return ("").trim() + iPrint(object.getLowerLimit()) + "," + iPrint(object.getUpperLimit());
	}

	@Override
	public String caseRecordElement(autosar21.swcomponent.datatype.datatypes.RecordElement object) {
		return object.getShortName() + (" : ") + iPrint(object.getType());
	}

	@Override
	public String caseIntegerType(autosar21.swcomponent.datatype.datatypes.IntegerType it) {
		// Integer limits are joined with " .. ", for example "UInt8 [0 .. 255]". Real types below
		// use " , " instead.
		return it.getShortName() + (" ") + iPrint(it.getLowerLimit()) + " .. " + iPrint(it.getUpperLimit());
	}

	@Override
	public String caseRealType(autosar21.swcomponent.datatype.datatypes.RealType it) {
		return it.getShortName() + (" ") + iPrint(it.getLowerLimit()) + " , " + iPrint(it.getUpperLimit());
	}

	@Override
	public String caseArrayType(autosar21.swcomponent.datatype.datatypes.ArrayType ar) {
		// The element's own case adds the "array of N" text after " = ".
		return ar.getShortName() + " = " + iPrint(ar.getElement());
	}

	@Override
	public String caseRecordType(autosar21.swcomponent.datatype.datatypes.RecordType object) {
		// Depth is checked before it is incremented, so a record nested deeper than
		// MAX_RECURSIVE_DEPTH prints only its name and "{...}".
		if (printDepth > MAX_RECURSIVE_DEPTH) {
			return object.getShortName() + " = record of {...}";
		}

		printDepth++;
		try {
			StringBuffer sb = new StringBuffer(object.getShortName());
			sb.append(" = ");
			sb.append("record of ");
			sb.append('{');
			// Output is capped at 40 characters past the opening brace. For record R the header "R
			// = record of {" is 15 characters long, so MAX is 55.
			final int MAX = sb.length() + 40;

			final EList<RecordElement> list = object.getElements();
			for (final RecordElement re : list) {
				// A separator is added unless the last character is the opening brace, which means
				// before every element except the first.
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append("; ");
				sb.append(iPrint(re));

				// The cap is checked after each append, so a long element can be cut mid-text.
				// With MAX 55, the text is cut to 52 characters, "..." is added, and the closing
				// brace brings the result to 56 characters.
				if (sb.length() > MAX) {
					sb.setLength(MAX - 3);
					sb.append("...");
					break;
				}
			}
			sb.append('}');

			return sb.toString();
		} finally {
			printDepth--;
		}
	}

	/**
	 * Nesting limit shared by array and record printing.
	 */
	private static final int MAX_RECURSIVE_DEPTH = 10;
	/**
	 * Number of array and record levels this object is currently printing. Each increment is
	 * paired with a decrement in a finally block.
	 */
	private int printDepth = 0;

	/**
	 * Nested types, limits and elements are printed through the shared instance, not this switch
	 * directly.
	 */
	private static String iPrint(Object o) {
		return instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// The generic cases below each fetch the matching package's print service from the shared
		// instance and use its case method, so base-level text is the same across packages.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}
}
