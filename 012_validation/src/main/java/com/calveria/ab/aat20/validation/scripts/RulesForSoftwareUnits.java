/*
 * Validation rules for software-component model elements, one public annotated method per check,
 * each taking a single element and returning a String result. In the code shown, null means the
 * element passes and any other text is the message to report. The checks cover sizes of array,
 * opaque and string types, consistency of a type's lower and upper limits, whether integer and
 * real constants lie inside their type's limits, timing and queue attributes, and two properties
 * of DataElementPrototype. The range and integer-constant checks parse limit text through the
 * private convert helpers, which accept decimal or "0x"-prefixed hexadecimal. The isQueued check
 * shares its rule id with two fix methods, each of which sets the attribute to one fixed value.
 */
package com.calveria.ab.aat20.validation.scripts;

import autosar20.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar20.swcomponent.communication.ServerComSpec;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.Range;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;

/**
 * Extends Rules, which supplies the chk, isEmpty and str helpers used below; the class holds no
 * state beyond its two constants.
 */
public class RulesForSoftwareUnits extends Rules
{
	/**
	 * Category string attached to every rule here, so they are all grouped under it.
	 */
	public static final String CATEGORY = "Software component/Type";
	/**
	 * Shared by the isQueued check and both of its fix methods, which is what links the fixes to
	 * that check.
	 */
	public static final String RULEID_ISQUEUED_NOT_NULL = "com.calveria.ab.aat20.validation.IsQueuedSet";

	/* ************************************** */
	/* Rules for Array */
	/* ************************************** */
	@Rule(label = "max number of elements must be an integer > 0", features = "maxNumberOfElements", category = CATEGORY)
	public String rule_check_unit_Software_checkRange(ArrayType current)
	{
		// A missing maximum counts as a violation, as does zero.
		return chk(current.getMaxNumberOfElements() != null && current.getMaxNumberOfElements().intValue() > 0);
	}

	/* ************************************** */
	/* Rules for Opaque */
	/* ************************************** */
	@Rule(label = "number of bits must be an integer > 0", features = "numberOfBits", category = CATEGORY)
	public String rule_check_unit_Software_checkRange(OpaqueType current)
	{
		// Same pattern as the array rule: null or a count of zero bits is reported.
		return chk(current.getNumberOfBits() != null && current.getNumberOfBits().intValue() > 0);
	}

	/* ************************************** */
	/* Rules for String */
	/* ************************************** */
	@Rule(label = "max length must be an integer > 0", features = "maxNumberOfChars", category = CATEGORY)
	public String rule_check_unit_Software_checkRange(StringType current)
	{
		return chk(current.getMaxNumberOfChars() != null && current.getMaxNumberOfChars().intValue() > 0);
	}

	/* ************************************** */
	/* Rules for Range */
	/* ************************************** */
	@Rule(label = "Integer//Real Data Type constraint", description = "Verifies that ranges are consistent.", features = { "lowerLimit", "upperLimit" }, category = CATEGORY)
	public String rule_check_unit_Software_checkRange(Range current)
	{
		String err = null;

		// A range with either limit missing has nothing to compare, so it passes; err is still
		// null at this point.
		if (current.getLowerLimit() == null)
		{
			return err;
		}

		if (current.getUpperLimit() == null)
		{
			return err;
		}
		// Every message from here on begins with this prefix, including the ordering message built
		// further down.
		err = "Range is not valid: ";
		try
		{

			// The infinite flags decide two things: whether the limit text must be empty, and
			// whether the bound becomes negative or positive infinity instead of a parsed number.
			boolean minusInf = current.getLowerLimit().getIntervalType().getValue() == IntervalTypeEnum.INFINITE_VALUE;
			boolean positiveInf = current.getUpperLimit().getIntervalType().getValue() == IntervalTypeEnum.INFINITE_VALUE;

			if (minusInf)
			{
				// For example, an infinite lower limit with text "0" is rejected, and so is a
				// finite one with empty text.
				if (!isEmpty(current.getLowerLimit().getText()))
				{
					return err + " infinite interval type shall have an empty value";

				}
			} else {
				if (isEmpty(current.getLowerLimit().getText()))
				{
					return err + " finite interval type shall not have an empty value";

				}
			}

			if (positiveInf)
			{
				if (!isEmpty(current.getUpperLimit().getText()))
				{
					return err + " infinite interval type shall have an empty value";
				}
			} else {
				if (isEmpty(current.getUpperLimit().getText()))
				{
					return err + " finite interval type shall not have an empty value";

				}			
			}

			// Only finite sides are parsed, and their text is known to be non-empty here;
			// unparsable text throws NumberFormatException, which the catch below turns into a
			// message.
			Double min = minusInf ? Double.NEGATIVE_INFINITY : convertDouble(current.getLowerLimit().getText()).doubleValue();
			Double max = positiveInf ? Double.POSITIVE_INFINITY : convertDouble(current.getUpperLimit().getText()).doubleValue();

			// Integer ranges get extra checks before the ordering test; a real range goes straight
			// to the ordering test.
			if (current instanceof IntegerType)
			{
				// A non-negative lower bound is checked against long and limited to a span of
				// 2^32. Otherwise both bounds must survive a round trip through int.
				if(min >= 0)
				{
					if (!minusInf && min.doubleValue() != min.longValue())
					{
						return err + str(current.getLowerLimit().getText()) + " is not an integer value";
					}
					if (!positiveInf && max.doubleValue() != max.longValue())
					{
						return err + str(current.getUpperLimit().getText()) + " is not an integer value";
					}
					// Example: 0..4294967295 spans just under 2^32 and passes, while 0..4294967296
					// is reported as needing more than 32 bits.
					if (!minusInf && !positiveInf && (max - min >= 4294967296.0))
					{
						return err + " more than 32bits needed";
					}				
				}
				else
				{
					// Example: a lower limit of -1.5 becomes -1 as an int, so it is reported as
					// not an integer. With a negative lower limit, an upper limit of 3000000000
					// also fails, because intValue saturates at 2147483647.
					if (!minusInf && min.doubleValue() != min.intValue())
					{
						return err + str(current.getLowerLimit().getText()) + " is not an integer value";
					}
					if (!positiveInf && max.doubleValue() != max.intValue())
					{
						return err + str(current.getUpperLimit().getText()) + " is not an integer value";
					}				
				}
			}

			err += "Lower limit must be smaller than upper limit";
			// Only when both sides are CLOSED may the bounds be equal. For example, [5,5] passes,
			// but an OPEN lower limit of 5 with a CLOSED upper limit of 5 fails.
			if (current.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED && current.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED)
			{
				return chk(min.doubleValue() <= max.doubleValue(), err);
			} else {
				return chk(min.doubleValue() < max.doubleValue(), err);
			}
		} catch (NumberFormatException e)
		{
			// The exception text is appended to the prefix, so the message also names the text
			// that could not be parsed.
			return err + "(caused by: " + e.getMessage() + ")";
		}

	}

	/* ************************************** */
	/* Constants rules */
	/* ************************************** */
	@Rule(label = "value must be included in the range of the type", features = "value", category = CATEGORY)
	public String rule_check_unit_Software_checkValue(IntegerLiteral current)
	{
		try
		{
			// A type that is not an IntegerType throws ClassCastException, which the catch below
			// returns as its message.
			IntegerType type = (IntegerType) current.getType();
			// A constant without a type has no range to check, so it passes.
			if (type == null)
			{
				return null;
			}
			if (current.getValue() == null)
			{
				return "An integer constant is expected";
			}
			boolean result = true;
			// A missing limit or missing limit text leaves that side unbounded.
			if (type.getLowerLimit() != null && type.getLowerLimit().getText() != null)
			{
				// OPEN is checked as an exclusive bound and CLOSED as an inclusive one. Other
				// values, including INFINITE, leave this side unbounded.
				switch (type.getLowerLimit().getIntervalType().getValue())
				{
					case IntervalTypeEnum.OPEN_VALUE:
						// Example: with an OPEN lower limit of 0, a value of 0 gives compareTo 0,
						// which is not below 0, so it fails. A value of 1 passes.
						result = result && (convert(type.getLowerLimit().getText()).compareTo(current.getValue()) < 0);
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result = result && (convert(type.getLowerLimit().getText()).compareTo(current.getValue()) <= 0);
						break;
					default:
						break;
				}
			}
			if (type.getUpperLimit() != null && type.getUpperLimit().getText() != null)
			{
				switch (type.getUpperLimit().getIntervalType().getValue())
				{
					case IntervalTypeEnum.OPEN_VALUE:
						// Example: with a CLOSED upper limit of "0xFF", convert yields 255, so 255
						// passes and 256 fails.
						result = result && (current.getValue().compareTo(convert(type.getUpperLimit().getText())) < 0);
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result = result && (current.getValue().compareTo(convert(type.getUpperLimit().getText())) <= 0);
						break;
					default:
						break;
				}
			}
			// On failure, the message includes the type as rendered by PrintService, so the user
			// can see the limits that were violated.
			return result ? null : "Inconsistent value with the type of the constant: " + PrintService.instance.print(type);
		} catch (Exception e)
		{
			return e.getMessage();
		}
	}

	/* ************************************** */
	/* Constants rules */
	/* ************************************** */
	@Rule(label = "value must be included in the range of the type", features = "value", category = CATEGORY)
	public String rule_check_unit_Software_checkValue(RealLiteral current)
	{
		try
		{
			// A wrong type cast or unparsable limit text lands in the catch below and is returned
			// as the exception message.
			RealType type = (RealType) current.getType();
			if (type == null)
			{
				return null;
			}
			if (current.getValue() == null)
			{
				return "An real constant is expected";
			}
			boolean result = true;
			if (type.getLowerLimit() != null && type.getLowerLimit().getText() != null
					&& (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED || type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN))
			{
				// The limit text is parsed directly as a decimal double here, without the
				// hexadecimal handling of convertDouble.
				Double lim = new Double(type.getLowerLimit().getText());
				// Double.compareTo orders -0.0 below 0.0. A value of -0.0 therefore fails a closed
				// lower limit of 0. An interval type that is neither CLOSED nor OPEN imposes no
				// bound: the test above skips it, so here the limit is OPEN when not CLOSED.
				if (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED)
				{
					result &= (lim.compareTo(current.getValue()) <= 0);
				} else
				{
					result &= (lim.compareTo(current.getValue()) < 0);
				}
			}
			if (type.getUpperLimit() != null && type.getUpperLimit().getText() != null
					&& (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED || type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN))
			{
				// Example: with an OPEN upper limit of 1.0, a value of 1.0 gives compareTo 0, not
				// above 0, so it fails. With a CLOSED limit it passes.
				Double lim = new Double(type.getUpperLimit().getText());
				if (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED)
				{
					result &= (lim.compareTo(current.getValue()) >= 0);
				} else
				{
					result &= (lim.compareTo(current.getValue()) > 0);
				}
			}
			return result ? null : "Inconsistent value with the type of the constant: " + PrintService.instance.print(type);
		} catch (Exception e)
		{
			return e.getMessage();
		}
	}

	@Rule(label = "time out (in Second) must be a float >= 0.0", features = "timeout", category = CATEGORY)
	public String rule_check_unit_Software_SERVERCALLPOINT_TIMEOUT(ServerCallPoint current)
	{
		// A missing timeout is reported; zero is allowed.
		return chk(current.getTimeout() != null && current.getTimeout().doubleValue() >= 0.0);
	}

	@Rule(label = "max response time (in Second) must be a float >= 0.0", features = "maxResponseTime", category = CATEGORY)
	public String rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MAXRESPONSETIME(SenderReceiverConnectorComSpec current)
	{
		return chk(current.getMaxTransferTime() != null && current.getMaxTransferTime().doubleValue() >= 0.0);
	}

	@Rule(label = "queue length must be an integer >= 0", features = "queueLength", category = CATEGORY)
	public String rule_check_unit_Software_SERVERCOMSPEC_QUEUELENGTH(ServerComSpec current)
	{
		// A queue length of zero is accepted; only null or a negative value fails.
		return chk(current.getQueueLength() != null && current.getQueueLength().intValue() >= 0);
	}

	@Rule(label = "period (in Second) must be a float > 0.0", features = "period", category = CATEGORY)
	public String rule_check_unit_Software_TIMINGEVENT_PERIOD(TimingEvent current)
	{
		// Unlike the timeouts, a period of exactly 0.0 is rejected.
		return chk(current.getPeriod() != null && current.getPeriod().doubleValue() > 0.0);
	}

	@Rule(label = "time out (in Second) must be a float >= 0.0", features = "timeout", category = CATEGORY)
	public String rule_check_unit_Software_WAITPOINT_TIMEOUT(WaitPoint current)
	{
		return chk(current.getTimeout() != null && current.getTimeout().doubleValue() >= 0.0);
	}

	private BigInteger convert(String s)
	{
		// Surrounding blanks are removed before the prefix test. Only a lowercase "0x" prefix
		// selects base 16; for example, "0x1F" gives 31.
		String trim = s.trim();
		if (trim.startsWith("0x"))
		{
			return new BigInteger(trim.substring(2), 16);
		}
		// Any other text, including "-0x10", is parsed as decimal and throws NumberFormatException
		// if it is not a plain integer.
		return new BigInteger(trim);
	}

	private Double convertDouble(String s)
	{
		// Example: "0x1F" becomes "0x1Fp0" and parses to 31.0, while "2.5" goes straight to
		// Double.valueOf.
		String trim = s.trim();
		if (trim.startsWith("0x"))
		{
			// a hexadecimal floating-point literal requires a binary exponent
			return Double.valueOf(trim + "p0");
		}
		return Double.valueOf(trim);
	}

	/* ********************************************************
	 * Custom Rules to check some DataElementPrototype properties
	 * ******************************************************** */
	@Rule(label = "Examplesoft - DataElementPrototype Type", description = "DataElementPrototype must have a defined type", features = { "type" }, category = CATEGORY)
	public String check_dataprototype_type(DataElementPrototype dep)
	{
		// The short name is put in the message so the user can find the element that failed.
		return chk(dep.getType() != null, "This DataElementPrototype (" + dep.getShortName() + ") has no type");
	}

	@Rule(id = RULEID_ISQUEUED_NOT_NULL, label = "Examplesoft - DataElementPrototype Queue", description = "DataElementPrototype must have the isQueued attribute set", features = { "isQueued" }, category = CATEGORY)
	public String check_dataprototype_isQueued(DataElementPrototype dep)
	{
		// Only null fails, so either Boolean value satisfies the rule; that is why each fix below
		// simply sets one value.
		return chk(dep.getIsQueued() != null, "This DataElementPrototype (" + dep.getShortName() + ") has an unset isQueued attribute");
	}

	/**
	 * The fix always returns true, whatever value isQueued held before.
	 */
	@FixRule(id = RULEID_ISQUEUED_NOT_NULL, label = "Automatically set the \"isQueued\" attribute to False")
	public boolean fix_dataprototype_isQueued(DataElementPrototype dep)
	{
		dep.setIsQueued(Boolean.FALSE);
		return true;
	}

	/**
	 * A second fix under the same rule id, which offers the opposite value as another choice.
	 */
	@FixRule(id = RULEID_ISQUEUED_NOT_NULL, label = "Automatically set the \"isQueued\" attribute to True")
	public boolean fix2_dataprototype_isQueued(DataElementPrototype dep)
	{
		dep.setIsQueued(Boolean.TRUE);
		return true;
	}
}
