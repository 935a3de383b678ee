/*
 * Turns each communication filter object into a short readable condition: a comparison of
 * new_value with old_value, a masked comparison, a range test or a one-every-N rule. print hands
 * the object to the generated EMF switch, which calls the case method for the object's type. Cases
 * with data format their Integer attributes through printf. Masks and constants go through h as
 * hexadecimal, and bounds and counts go through d as decimal. An unset attribute prints as
 * question marks instead of failing.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.communication.filter.Always;
import autosar21.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;
import autosar21.swcomponent.communication.filter.MaskedNewDiffersX;
import autosar21.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;
import autosar21.swcomponent.communication.filter.MaskedNewEqualsX;
import autosar21.swcomponent.communication.filter.Never;
import autosar21.swcomponent.communication.filter.NewIsDifferent;
import autosar21.swcomponent.communication.filter.NewIsEqual;
import autosar21.swcomponent.communication.filter.NewIsGreater;
import autosar21.swcomponent.communication.filter.NewIsGreaterOrEqual;
import autosar21.swcomponent.communication.filter.NewIsLess;
import autosar21.swcomponent.communication.filter.NewIsLessOrEqual;
import autosar21.swcomponent.communication.filter.NewIsOutside;
import autosar21.swcomponent.communication.filter.NewIsWithin;
import autosar21.swcomponent.communication.filter.OneEveryN;
import autosar21.swcomponent.communication.filter.util.FilterSwitch;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class FilterPrintService extends FilterSwitch<String> implements PrintService {

	/**
	 * Any argument that is not an EObject makes the cast throw ClassCastException.
	 */
	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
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
	
	/**
	 * The same mask is applied to both values, so it is passed twice; mask 255 gives "(new_value &
	 * 0x000000FF) != (old_value & 0x000000FF)".
	 */
	@Override
	public String caseMaskedNewDiffersMaskedOld(MaskedNewDiffersMaskedOld object) {
		return printf("(new_value & %s) != (old_value & %s)", h(object.getMask()), h(object.getMask()));
	}
	
	@Override
	public String caseMaskedNewEqualsMaskedOld(MaskedNewEqualsMaskedOld object) {
		return printf("(new_value & %s) == (old_value & %s)", h(object.getMask()), h(object.getMask()));
	}
	
	/**
	 * Only the new value is masked, then compared with x; mask 15 and x 3 give "(new_value &
	 * 0x0000000F) != 0x00000003".
	 */
	@Override
	public String caseMaskedNewDiffersX(MaskedNewDiffersX object) {
		return printf("(new_value & %s) != %s", h(object.getMask()), h(object.getX()));
	}
	
	@Override
	public String caseMaskedNewEqualsX(MaskedNewEqualsX object) {
		return printf("(new_value & %s) == %s", h(object.getMask()), h(object.getX()));
	}
	
	/**
	 * Bounds print min first; min 10 and max 20 give "new_value is outside 10..20".
	 */
	@Override
	public String caseNewIsOutside(NewIsOutside object) {
		return printf("new_value is outside %s..%s", d(object.getMin()), d(object.getMax()));
	}
	
	@Override
	public String caseNewIsWithin(NewIsWithin object) {
		return printf("new_value is within %s..%s", d(object.getMin()), d(object.getMax()));
	}
	
	@Override
	public String caseOneEveryN(OneEveryN object) {
		return printf("One every %s offset %s period %s",
				d(object.getOccurrence()), d(object.getOffset()), d(object.getPeriod()));
	}
	
	//
	// Helper methods
	
	private String printf(String fmt, Object ...args) {
		// PrintWriter fills the StringWriter, whose collected text is the format string with the
		// arguments filled in.
		StringWriter w = new StringWriter();
		new PrintWriter(w).printf(fmt, args);
		return w.toString();
	}
	
	private String h(Integer i) {
		// 255 becomes 0x000000FF, and a negative value prints its 32-bit pattern, so -1 becomes
		// 0xFFFFFFFF.
		return null == i ? "0x???" : printf("0x%08X", i);
	}
			 
	private String d(Integer i) {
		return null == i ? "???" : printf("%d", i);
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins each element's printed text with ", ", and an empty collection gives "". A separator
	 * is added only once the buffer holds text, so elements printing as empty at the start add
	 * none.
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

	/**
	 * Looks up the infrastructure package's service on the shared PrintService instance so
	 * ARObject text matches that service; the casts throw if another class is registered there.
	 */
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
