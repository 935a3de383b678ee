/*
 * Renders communication filter model elements as short, readable condition strings. It overrides
 * the case methods of the generated FilterSwitch, so doSwitch picks the text for the element's
 * concrete type. Constant filters become fixed words, and comparison filters become an expression
 * over new_value and old_value. Masked and range filters format their mask, x, min and max
 * attributes through the hex and decimal helpers, printing placeholders when an attribute is null.
 * The ARObject case is handed to the infrastructure print service fetched from the shared
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.communication.filter.Always;
import autosar20.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;
import autosar20.swcomponent.communication.filter.MaskedNewDiffersX;
import autosar20.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;
import autosar20.swcomponent.communication.filter.MaskedNewEqualsX;
import autosar20.swcomponent.communication.filter.Never;
import autosar20.swcomponent.communication.filter.NewIsDifferent;
import autosar20.swcomponent.communication.filter.NewIsEqual;
import autosar20.swcomponent.communication.filter.NewIsGreater;
import autosar20.swcomponent.communication.filter.NewIsGreaterOrEqual;
import autosar20.swcomponent.communication.filter.NewIsLess;
import autosar20.swcomponent.communication.filter.NewIsLessOrEqual;
import autosar20.swcomponent.communication.filter.NewIsOutside;
import autosar20.swcomponent.communication.filter.NewIsWithin;
import autosar20.swcomponent.communication.filter.util.FilterSwitch;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class FilterPrintService extends FilterSwitch<String> implements PrintService {

	/**
	 * The argument must be an EMF EObject, otherwise the cast throws ClassCastException; doSwitch
	 * then calls the case method matching its concrete class.
	 */
	public String print(Object o) {
		return doSwitch((EObject)o);
	}

	@Override
	public String caseAlways(Always object) {
		return "always";
	}

	@Override
	public String caseNever(Never object) {
		return "never";
	}

	@Override
	public String caseNewIsDifferent(NewIsDifferent object) {
		return "new_value != old_value";
	}

	@Override
	public String caseNewIsEqual(NewIsEqual object) {
		return "new_value == old_value";
	}

	@Override
	public String caseNewIsGreater(NewIsGreater object) {
		return "new_value > old_value";
	}

	@Override
	public String caseNewIsGreaterOrEqual(NewIsGreaterOrEqual object) {
		return "new_value >= old_value";
	}

	@Override
	public String caseNewIsLess(NewIsLess object) {
		return "new_value < old_value";
	}

	@Override
	public String caseNewIsLessOrEqual(NewIsLessOrEqual object) {
		return "new_value <= old_value";
	}

	@Override
	public String caseMaskedNewDiffersMaskedOld(MaskedNewDiffersMaskedOld object) {
		// The same mask is applied to both sides, so mask 15 yields (new_value & 0x0000000F) !=
		// (old_value & 0x0000000F).
		return printf("(new_value & %s) != (old_value & %s)", h(object.getMask()), h(object.getMask()));
	}

	@Override
	public String caseMaskedNewEqualsMaskedOld(MaskedNewEqualsMaskedOld object) {
		return printf("(new_value & %s) == (old_value & %s)", h(object.getMask()), h(object.getMask()));
	}

	@Override
	public String caseMaskedNewDiffersX(MaskedNewDiffersX object) {
		// The mask and x are both printed in hex, so mask 15 and x 2 give (new_value & 0x0000000F)
		// != 0x00000002.
		return printf("(new_value & %s) != %s", h(object.getMask()), h(object.getX()));
	}

	@Override
	public String caseMaskedNewEqualsX(MaskedNewEqualsX object) {
		return printf("(new_value & %s) == %s", h(object.getMask()), h(object.getX()));
	}

	@Override
	public String caseNewIsOutside(NewIsOutside object) {
		// Bounds are printed in decimal, so min 3 and max 7 give new_value is outside 3..7; a null
		// bound shows as ???.
		return printf("new_value is outside %s..%s", d(object.getMin()), d(object.getMax()));
	}

	@Override
	public String caseNewIsWithin(NewIsWithin object) {
		return printf("new_value is within %s..%s", d(object.getMin()), d(object.getMax()));
	}

	/**
	 * A PrintWriter built directly on a Writer adds no buffer of its own, so the formatted text is
	 * already in w when toString reads it without a flush.
	 */
	private String printf(String fmt, Object ... args) {
		StringWriter w = new StringWriter();
		new PrintWriter(w).printf(fmt, args);
		return w.toString();
	}

	private String h(Integer i) {
		// Null prints as 0x???; otherwise eight zero-padded uppercase hex digits, so 255 gives
		// 0x000000FF and -1 gives 0xFFFFFFFF.
		return i == null ? "0x???" : printf("0x%08X", i);
	}

	private String d(Integer i) {
		return i == null ? "???" : printf("%d", i);
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Prints each element through PrintService.instance and joins the results with a comma and
	 * space; an empty collection yields an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Needs PrintService.instance to be a PrintService.Internal whose service for the
		// infrastructure package is an InfrastructurePrintService; otherwise a cast throws
		// ClassCastException.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
