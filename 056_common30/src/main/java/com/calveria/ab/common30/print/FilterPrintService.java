/*
 * Renders the filter conditions of the common structure model as readable expressions written in
 * terms of new_value and old_value. print passes the object to the generated FilterSwitch. Each
 * case returns either a fixed text or a text formatted from the object's mask, x, min, max, period
 * or offset. Numbers are formatted by the h (hex) and d (decimal) helpers, which print a
 * question-mark placeholder when a value is unset; both helpers go through printf, which formats
 * into a StringWriter. Objects whose own case yields null reach caseARObject, which the
 * infrastructure package's service answers.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.filter.Always;
import autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewDiffersX;
import autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewEqualsX;
import autosar3x.commonstructure.filter.Never;
import autosar3x.commonstructure.filter.NewIsDifferent;
import autosar3x.commonstructure.filter.NewIsEqual;
import autosar3x.commonstructure.filter.NewIsGreater;
import autosar3x.commonstructure.filter.NewIsGreaterOrEqual;
import autosar3x.commonstructure.filter.NewIsLess;
import autosar3x.commonstructure.filter.NewIsLessOrEqual;
import autosar3x.commonstructure.filter.NewIsOutside;
import autosar3x.commonstructure.filter.NewIsWithin;
import autosar3x.commonstructure.filter.OneEveryN;
import autosar3x.commonstructure.filter.util.FilterSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for filter package elements
 * 
 */
@SuppressWarnings("unused")
class FilterPrintService 
	extends FilterSwitch<String> 
	implements PrintService
{

	/*
	 * (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	@Override
	public String print(final Object theEObject)
	{
		// Throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject) theEObject);
	}

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseAlways(autosar3x.commonstructure.filter.Always)
	 */
	@Override
	public String caseAlways(Always object)
	{
		// Fixed texts need no data from the object, so this case and the other comparison cases
		// ignore their argument.
		return "always";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNever(autosar3x.commonstructure.filter.Never)
	 */
	@Override
	public String caseNever(Never object)
	{
		return "never";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsDifferent(autosar3x.commonstructure.filter.NewIsDifferent)
	 */
	@Override
	public String caseNewIsDifferent(NewIsDifferent object)
	{
		// new_value and old_value are literal words in the output, not fields of this class.
		return "new_value != old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsEqual(autosar3x.commonstructure.filter.NewIsEqual)
	 */
	@Override
	public String caseNewIsEqual(NewIsEqual object)
	{
		return "new_value == old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsGreater(autosar3x.commonstructure.filter.NewIsGreater)
	 */
	@Override
	public String caseNewIsGreater(NewIsGreater object)
	{
		return "new_value > old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsGreaterOrEqual(autosar3x.commonstructure.filter.NewIsGreaterOrEqual)
	 */
	@Override
	public String caseNewIsGreaterOrEqual(NewIsGreaterOrEqual object)
	{
		return "new_value >= old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsLess(autosar3x.commonstructure.filter.NewIsLess)
	 */
	@Override
	public String caseNewIsLess(NewIsLess object)
	{
		return "new_value < old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsLessOrEqual(autosar3x.commonstructure.filter.NewIsLessOrEqual)
	 */
	@Override
	public String caseNewIsLessOrEqual(NewIsLessOrEqual object)
	{
		return "new_value <= old_value";
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseMaskedNewDiffersMaskedOld(autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld)
	 */
	@Override
	public String caseMaskedNewDiffersMaskedOld(
			MaskedNewDiffersMaskedOld object)
	{
		// The same mask is printed on both sides. For example, mask 255 gives (new_value &
		// 0x000000FF) != (old_value & 0x000000FF), and an unset mask prints 0x??? in both places.
		return printf("(new_value & %s) != (old_value & %s)", h( object.getMask() ), h( object.getMask()));
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseMaskedNewEqualsMaskedOld(autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld)
	 */
	@Override
	public String caseMaskedNewEqualsMaskedOld(
			MaskedNewEqualsMaskedOld object)
	{
		// Uses the same formatting as the differs case, with == as the operator.
		return printf("(new_value & %s) == (old_value & %s)", h( object.getMask() ), h( object.getMask()));
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseMaskedNewDiffersX(autosar3x.commonstructure.filter.MaskedNewDiffersX)
	 */
	@Override
	public String caseMaskedNewDiffersX(MaskedNewDiffersX object)
	{
		// Mask and x are both printed in hex; for example, mask 15 and x 3 give (new_value &
		// 0x0000000F) != 0x00000003.
		return printf("(new_value & %s) != %s", h( object.getMask() ), h( object.getX()));
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseMaskedNewEqualsX(autosar3x.commonstructure.filter.MaskedNewEqualsX)
	 */
	@Override
	public String caseMaskedNewEqualsX(MaskedNewEqualsX object)
	{
		return printf("(new_value & %s) == %s", h( object.getMask() ), h( object.getX()));
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsOutside(autosar3x.commonstructure.filter.NewIsOutside)
	 */
	@Override
	public String caseNewIsOutside(NewIsOutside object)
	{
		// Bounds are printed in decimal; for example, min 10 with an unset max gives new_value is
		// outside 10..???.
		return printf("new_value is outside %s..%s", d( object.getMin()), d( object.getMax()) );
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseNewIsWithin(autosar3x.commonstructure.filter.NewIsWithin)
	 */
	@Override
	public String caseNewIsWithin(NewIsWithin object)
	{
		// Uses the same bound formatting as the outside case; for example, min 0 and max 100 give
		// new_value is within 0..100.
		return printf("new_value is within %s..%s", d( object.getMin()), d( object.getMax()) );
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.filter.util.FilterSwitch#caseOneEveryN(autosar3x.commonstructure.filter.OneEveryN)
	 */
	@Override
	public String caseOneEveryN(OneEveryN object)
	{
		// Every value is formatted through d, so any unset value prints as ???.
		return printf("One every %s offset %s period %s", d(object.getPeriod()), d( object.getOffset()), d(object.getPeriod()));
	};

	/*
	 * ==================================== UTILS ====================================
	 */
	private String printf(String theFormat, Object...theArgs)
	{
		// Formats into an in-memory writer and returns its contents. The pattern and arguments
		// must agree, because PrintWriter.printf throws an IllegalFormatException on a mismatch
		// such as %d given a non-integer.
		StringWriter w = new StringWriter();
		PrintWriter pw = new PrintWriter(w);
		pw.printf(theFormat, theArgs);
		return w.toString();
	}
	// hex formatting, with a placeholder when the value is not set
	private String h(Integer theValue)
	{
		// %08X pads to eight upper-case hex digits and prints negative ints in two's complement;
		// for example, 255 becomes 0x000000FF and -1 becomes 0xFFFFFFFF.
		return theValue == null ? "0x???" : printf("0x%08X", theValue);
	}
	// decimal formatting, with a placeholder when the value is not set
	private String d(Integer theValue)
	{
		// Negative values keep their minus sign; for example, -5 prints as -5.
		return theValue == null ? "???" : printf("%d", theValue);
	}
	
	
	
	private static String iPrint(final Object theEObject) 
	{
		// Prints through the shared PrintService.instance instead of this class's own switch.
		return PrintService.instance.print(theEObject);
	}

	private static String iPrint(final Collection<?> theEObjects) 
	{
		// Joins the printed items with ", " and returns "" for an empty collection. Items that
		// print as empty text before the first non-empty one add no separator.
		StringBuffer sb = new StringBuffer();
		for(Object obj : theEObjects )
		{
			if (sb.length() > 0) { sb.append(", "); }
			sb.append(iPrint(obj));
		}
		return sb.toString();
	}

	/*
	 * ============================ DELEGATION TO PARENT PACKAGES ============================
	 */
	@Override
	public String caseARObject(ARObject o)
	{
		// Calls the infrastructure service's caseARObject directly, so the object is rendered only
		// at that level. The registry must map InfrastructurePackage to an
		// InfrastructurePrintService, or the cast throws ClassCastException.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
