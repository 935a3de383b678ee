/*
 * Defines validation rules, each a method tagged @Rule that takes one model element and returns a
 * result string, with null returned where a rule has nothing to check. Most rules test that one
 * numeric attribute is present and meets a lower bound, passing that condition to the inherited
 * chk helper. The Range rule parses textual limits with convertDouble and checks infinite/finite
 * consistency, integer values and ordering. The literal rules compare a constant against its
 * type's limits, using convert for integer text. Connector rules walk from a connector to the
 * component type behind it, and two fix rules share the isQueued rule's id to set that missing
 * flag.
 */
package com.calveria.ab.aat21.validation.scripts;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.datatypes.ArrayElement;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.Range;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.InterfaceCompatibility;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;

public class RulesForSoftwareUnits extends Rules {
	public static final String CATEGORY 			= "Software component/Type";
	/**
	 * Shared by the isQueued check and both fix rules below, which ties the two fixes to that
	 * check.
	 */
	public static final String RULEID_ISQUEUED_NOT_NULL = "com.calveria.ab.aat21.validation.IsQueuedSet";

	@Rule(
		label = "max number of elements must be an integer > 0",
		features = "maxNumberOfElements",
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkRange(ArrayElement meta){
		// A null count fails as well as any count of zero or less; for example 0 fails and 1
		// passes.
		return chk(meta.getMaxNumberOfElements()!=null && meta.getMaxNumberOfElements().intValue()>0);
	}

	@Rule(
		label = "number of bits must be an integer > 0",
		features = "numberOfBits",
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkRange(OpaqueType meta){
		// The same presence-and-positive test as for array elements, applied to the bit count.
		return chk(meta.getNumberOfBits()!=null && meta.getNumberOfBits().intValue()>0);
	}

	@Rule(
		label = "max length must be an integer > 0",
		features = "maxNumberOfChars",
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkRange(StringType meta){
		// Null, 0 or a negative character count fails the rule.
		return chk(meta.getMaxNumberOfChars()!=null && meta.getMaxNumberOfChars().intValue()>0);
	}

	@Rule(
		label = "Integer//Real Data Type constraint",
		description = "Verifies that ranges are consistent.",
		features = {"lowerLimit","upperLimit"},
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkRange(Range meta){
		// A range missing either limit is not checked at all; null is returned before any parsing.
		if (meta.getLowerLimit()==null) return null;
		if (meta.getUpperLimit()==null) return null;
		String err="Range is not valid: ";
		try {
			// An infinite lower limit stands for minus infinity and an infinite upper limit for
			// plus infinity, as the substitutions further down show.
			boolean minusInf = meta.getLowerLimit().getIntervalType().getValue() == IntervalTypeEnum.INFINITE_VALUE;
			boolean positiveInf = meta.getUpperLimit().getIntervalType().getValue() == IntervalTypeEnum.INFINITE_VALUE;
			if (minusInf) {
				// Infinite limits must carry no value text, while finite ones must carry some; the
				// lower limit is checked fully before the upper.
				if (!isEmpty(meta.getLowerLimit().getValue())) {
					return err+" infinite interval type shall have an empty value";
				}
			}else if (isEmpty(meta.getLowerLimit().getValue())) {
				return err+" finite interval type shall not have an empty value";
			}
			if (positiveInf) {
				if (!isEmpty(meta.getUpperLimit().getValue())) {
					return err+" infinite interval type shall have an empty value";
				}
			}else if (isEmpty(meta.getUpperLimit().getValue())) {
				return err+" finite interval type shall not have an empty value";
			}
			
			// Infinite limits are replaced by the matching double infinity, so the later
			// comparisons work without special cases; for example the text "0x10" becomes 16.0.
			Double min = minusInf ? Double.NEGATIVE_INFINITY : convertDouble(meta.getLowerLimit().getValue()).doubleValue();
			Double max = positiveInf ? Double.POSITIVE_INFINITY : convertDouble(meta.getUpperLimit().getValue()).doubleValue();

			// Only integer ranges get the whole-number checks, and the branch is picked by the
			// sign of the lower bound. An infinite lower limit is minus infinity, so it always
			// takes the negative branch.
			if (meta instanceof IntegerType) {
				if (min >= 0) {
					// A value is whole when it equals its long conversion; 3.5 becomes 3 and
					// fails, while 7.0 passes.
					if (!minusInf && (min.doubleValue()!=min.longValue())) {
						return err + str(meta.getLowerLimit().getValue()) + " is not an integer value";
					}
					if (!positiveInf && (max.doubleValue()!=max.longValue())) {
						return err + str(meta.getUpperLimit().getValue()) + " is not an integer value";
					}
					// With both limits finite, the span must stay below 2^32 (4294967296). For
					// example 0..4294967295 passes, but 0..4294967296 gives a difference of
					// 4294967296 and fails.
					if (!minusInf && !positiveInf && ((max-min) >= (1L<<32)))  {
						return err + " more than 32bits needed";
					}
				}else{
					// In the negative branch the bounds are compared with their int conversion, so
					// a bound must be whole and also fit in an int. For example -3000000000
					// converts to -2147483648, does not match, and is reported as not an integer.
					if (!minusInf && (min.doubleValue()!=min.intValue())) {
						return err + str(meta.getLowerLimit().getValue()) + " is not an integer value";
					}
					if (!positiveInf && (max.doubleValue()!=max.intValue())) {
						return err + str(meta.getUpperLimit().getValue()) + " is not an integer value";
					}
				}
			}
			
			// The message is extended here so that both ordering checks below report the same
			// text.
			err+="Lower limit must be smaller than upper limit";
			// Only when both ends are closed may the limits be equal; for example [5,5] passes,
			// while (5,5] fails because 5 < 5 is false.
			if ((meta.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)
					&& (meta.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED)) {
				return chk(min.doubleValue() <= max.doubleValue(), err);
			}
			return chk(min.doubleValue() < max.doubleValue(), err);
		} catch (NumberFormatException e) {
			// Text that cannot be parsed as a number ends here, and the parser's message is added
			// to the result.
			return err+"(caused by: "+e.getMessage()+")";
		}
	}

	@Rule(
		label = "value must be included in the range of the type",
		features = "value",
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkValue(IntegerLiteral meta) {
		try {
			// A type that is not an IntegerType throws on this cast, and the catch at the end
			// turns it into the exception message.
			IntegerType type = (IntegerType) meta.getType();
			if (type==null) return null;
			// A literal whose type is set but whose value is missing is reported, not skipped.
			if (meta.getValue()==null) return "An integer constant is expected";
			boolean result = true;
			if (type.getLowerLimit() != null && type.getLowerLimit().getValue() != null) {
				// Only open and closed limits add a condition; any other interval type matches no
				// case and leaves the result unchanged.
				switch (type.getLowerLimit().getIntervalType().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE:
						// The limit text goes through convert, so hex and decimal forms compare as
						// exact big integers. For lower limit 0x0A (10), open, the value 10 fails
						// and 11 passes.
						result = result && (convert(type.getLowerLimit().getValue()).compareTo(meta.getValue()) < 0);
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result = result && (convert(type.getLowerLimit().getValue()).compareTo(meta.getValue()) <= 0);
						break;
					}
			}
			// The upper limit is handled like the lower one, but compared from the value's side.
			if (type.getUpperLimit() != null && type.getUpperLimit().getValue() != null) {
				switch (type.getUpperLimit().getIntervalType().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE:
						result = result
								&& meta.getValue().compareTo(convert(type.getUpperLimit().getValue())) < 0;
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result = result
								&& meta.getValue().compareTo(convert(type.getUpperLimit().getValue())) <= 0;
						break;
					}
			}
			// On failure the message includes the printed type so its limits are visible.
			return result ? null : "Inconsistent value with the type of the constant: "
					+ PrintService.instance.print(type);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Rule(
		label = "value must be included in the range of the type",
		features = "value",
		category = CATEGORY
	)
	public String rule_check_unit_Software_checkValue(RealLiteral meta) {
		try {
			// As in the integer rule, a mismatched type throws on the cast and the catch returns
			// its message.
			RealType type = (RealType) meta.getType();
			if (type==null) return null;
			if (meta.getValue()==null) return "An real constant is expected";
			boolean result = true;
			// A limit is used only when it has a value and is closed or open; other interval types
			// are skipped.
			if (type.getLowerLimit() != null && type.getLowerLimit().getValue() != null
					&& (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED || type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)) {
				// lower limit
				Double lim = new Double(type.getLowerLimit().getValue());
				// The limit's compareTo against the value must be at most 0 when closed and below
				// 0 when open. For example limit 1.5 with value 1.5 passes when closed and fails
				// when open.
				if (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED)
					result &= (lim.compareTo(meta.getValue()) <= 0);
				else
					result &= (lim.compareTo(meta.getValue()) < 0);
			}
			if (type.getUpperLimit() != null && type.getUpperLimit().getValue() != null
					&& (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED || type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)) {
				// upper limit
				Double lim = new Double(type.getUpperLimit().getValue());
				// For the upper end the comparison is reversed, so the limit must be at least the
				// value when closed and greater than it when open.
				if (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED)
					result &= (lim.compareTo(meta.getValue()) >= 0);
				else
					result &= (lim.compareTo(meta.getValue()) > 0);
			}
			return result ? null : "Inconsistent value with the type of the constant: "
					+ PrintService.instance.print(type);
		} catch (Exception e) {
			return e.getMessage();
		}
	}


	@Rule(
		label = "time out (in Second) must be a float >= 0.0",
		features = "timeout",
		category = CATEGORY
	)
	public String rule_check_unit_Software_ACKNOWLEDGEMENTREQUEST_TIMEOUT(TransmissionAcknowledgementRequest meta){
		// Zero is an allowed timeout; only null or a negative value fails.
		return chk(meta.getTimeout()!=null && meta.getTimeout().doubleValue()>=0.0);
	}

	@Rule(
		label = "time out (in Second) must be a float >= 0.0",
		features = "timeout",
		category = CATEGORY
	)
	public String rule_check_unit_Software_SERVERCALLPOINT_TIMEOUT(ServerCallPoint meta){
		return chk(meta.getTimeout()!=null && meta.getTimeout().doubleValue()>=0.0);
	}

	@Rule(
		label = "queue length must be an integer >= 0",
		features = "queueLength",
		category = CATEGORY
	)
	public String rule_check_unit_Software_QUEUEDRECEIVERCOMSPEC_QUEUELENGTH(QueuedReceiverComSpec meta){
		// A queue length of 0 passes here, unlike the strictly positive counts checked above.
		return chk(meta.getQueueLength()!=null && meta.getQueueLength().intValue()>=0);
	}

	@Rule(
		label = "max response time (in Second) must be a float >= 0.0",
		features = "maxResponseTime",
		category = CATEGORY
	)
	public String rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MAXRESPONSETIME(SenderReceiverConnectorComSpec meta){
		return chk(meta.getMaxResponseTime()!=null && meta.getMaxResponseTime().doubleValue()>=0.0);
	}

	@Rule(
		label = "min response time (in Second) must be a float >= 0.0",
		features = "minResponseTime",
		category = CATEGORY
	)
	public String rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MINRESPONSETIME(SenderReceiverConnectorComSpec meta){
		return chk(meta.getMinResponseTime()!=null && meta.getMinResponseTime().doubleValue()>=0.0);
	}

	@Rule(
		label = "queue length must be an integer >= 0",
		features = "queueLength",
		category = CATEGORY
	)
	public String rule_check_unit_Software_SERVERCOMSPEC_QUEUELENGTH(ServerComSpec meta){
		return chk(meta.getQueueLength()!=null && meta.getQueueLength().intValue()>=0);
	}

	@Rule(
		label = "period (in Second) must be a float > 0.0",
		features = "period",
		category = CATEGORY
	)
	public String rule_check_unit_Software_TIMINGEVENT_PERIOD(TimingEvent meta){
		// The period must be strictly positive, so a period of 0.0 fails while the timeouts accept
		// it.
		return chk(meta.getPeriod()!=null && meta.getPeriod().doubleValue()>0.0);
	}

	@Rule(
		label = "time out (in Second) must be a float >= 0.0",
		features = "aliveTimeout",
		category = CATEGORY
	)
	public String rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_ALIVETIMEOUT(UnqueuedReceiverComSpec meta){
		return chk(meta.getAliveTimeout()!=null && meta.getAliveTimeout().doubleValue()>=0.0);
	}

	@Rule(
		label = "resynchronization time (in Second) must be a float >= 0.0",
		features = "resyncTime",
		category = CATEGORY
	)
	public String rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_RESYNCTIME(UnqueuedReceiverComSpec meta){
		return chk(meta.getResyncTime()!=null && meta.getResyncTime().doubleValue()>=0.0);
	}

	@Rule(
		label = "time out (in Second) must be a float >= 0.0",
		features = "timeout",
		category = CATEGORY
	)
	public String rule_check_unit_Software_WAITPOINT_TIMEOUT(WaitPoint meta){
		return chk(meta.getTimeout()!=null && meta.getTimeout().doubleValue()>=0.0);
	}

	@Rule(
		label = "A port that have IO-HW-ABSTRACTION-SERVER-ANNOTATION should be connected to ECU IoHwAbstraction instead of a SW component",
		category = CATEGORY
	)
	public String rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION(AssemblyConnectorPrototype meta) {

		// Any missing link between the connector and the provider's component type ends the rule
		// with null, so nothing is reported.
		AssemblyConnectorPrototypeProvider provider = meta.getProvider();
		if (provider == null) return null;
		ComponentPrototype providerComp = provider.getComponentPrototype();
		if (providerComp == null) return null;
		ComponentType providerType = providerComp.getType();
		if (providerType == null) return null;

		// If the provider is a sensor/actuator component, the rule ends here and the requester
		// side is never examined. The provided port must exist and have an empty annotation list.
		if((Object) providerType instanceof SensorActuatorSoftwareComponentType) {
			return chk(provider.getPPortPrototype() != null && provider.getPPortPrototype().getAnnotations().isEmpty());
		}

		// This side is reached only when the provider component is not a sensor/actuator type.
		AssemblyConnectorPrototypeRequester requester = meta.getRequester();
		if(requester == null) return null;
		ComponentPrototype requesterComp = requester.getComponentPrototype();
		if (requesterComp == null) return null;

		// The requester's type is not null-checked; a null type is simply not a sensor/actuator,
		// so null is returned.
		if((Object) requesterComp.getType() instanceof SensorActuatorSoftwareComponentType) {
			return chk(requester.getRPortPrototype() != null && requester.getRPortPrototype().getAnnotations().isEmpty());
		}
		return null;
	}

	@Rule(
		label = "A port that have IO-HW-ABSTRACTION-SERVER-ANNOTATION should be connected to ECU IoHwAbstraction instead of a SW component",
		category = CATEGORY
	)
	public String rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION(DelegationConnectorPrototype meta) {

		// A delegation connector is judged only by its inner port; the outer port is not
		// consulted.
		DelegationConnectorPrototypeInnerPort innerPort = meta.getInnerPort();
		if(innerPort == null) return null;

		ComponentPrototype compPrototype = innerPort.getComponentPrototype();
		if (compPrototype == null) return null;
		
		ComponentType componentType = compPrototype.getType();
		if ((Object) componentType instanceof SensorActuatorSoftwareComponentType) {
			// As with assembly connectors, the inner port must exist and carry no annotations when
			// its component is a sensor/actuator type.
			return chk(innerPort.getPortPrototype() != null && innerPort.getPortPrototype().getAnnotations().isEmpty());
		}
		return null;
	}

	@Rule(
		label = "SwDataDefProp Unit useless if already defined",
		description = "Unit of the SwDataDefProp have not "
				+ "to be defined if the referenced Computation Method already defined it.",
		features = "unit",
		category = CATEGORY,
		LEVEL = 3
	)
	public String swDataDefProp_Unit_useless_if_already_defined(SwDataDefProps meta) {
		// Fails only when the compu method, this unit and the compu method's unit are all set. If
		// any one of them is null, the rule passes.
		return chk(meta.getCompuMethod() == null || meta.getUnit() == null || meta.getCompuMethod().getUnit() == null);
	}

	@Rule(
		label = "SwDataDefProp Unit uncompatible with unit "
				+ "of the associated Computation Method",
		description = "Unit of the SwDataDefProp have not "
				+ "to be defined if the referenced Computation Method already defined it. "
				+ "Nevertheless if the declaration is done redondancy, the unit have to be equal.",
		features = "unit",
		category = CATEGORY
	)
	public String swDataDefProp_Unit_uncompatible_with_unit_of_the_compu(SwDataDefProps meta) {
		// When both units are present, the decision is left to InterfaceCompatibility.compatible.
		// The compu method's unit may still be null at that call.
		return chk(meta.getCompuMethod() == null || meta.getUnit() == null
				|| InterfaceCompatibility.compatible(meta.getUnit(), meta.getCompuMethod().getUnit()));
	}

	private BigInteger convert(String s) {
		// Surrounding whitespace is removed first, and only a lowercase "0x" prefix selects base
		// 16. For example " 0x1F " gives 31 and "42" gives 42, while malformed text throws
		// NumberFormatException.
		s = s.trim();
		if (s.startsWith("0x")) {
			return new BigInteger(s.substring(2), 16);
		} else {
			return new BigInteger(s);
		}
	}
	
	private Double convertDouble(String s) {
		s = s.trim();
		if (s.startsWith("0x")) {
			// hexadecimal constants such as 0xE76 are parsed as hexadecimal floating-point literals
			return Double.valueOf(s + "p0");
		} else {
			// Decimal text goes straight to Double.valueOf, so forms such as "1e3" are accepted as
			// 1000.0.
			return Double.valueOf(s);
		}
	}

	@Rule(
		label = "Acme - DataElementPrototype Type",
		description = "DataElementPrototype must have a defined type",
		features = "type",
		category = CATEGORY
	)
	public String check_dataprototype_type(DataElementPrototype dep) {
		// The failure message includes the element's short name so the offending element can be
		// found.
		return chk(dep.getType() != null, "This DataElementPrototype ("+dep.getShortName()+") has no type");
	}

	@Rule(
			id = RULEID_ISQUEUED_NOT_NULL,
			label = "Acme - DataElementPrototype Queue",
		description = "DataElementPrototype must have the isQueued attribute set",
		features = "isQueued",
		category = CATEGORY
	)
	public String check_dataprototype_isQueued(DataElementPrototype dep) {
		// Only a null flag fails; both true and false satisfy the rule.
		return chk(dep.getIsQueued() != null, "This DataElementPrototype ("+dep.getShortName()+") has an unset isQueued attribute");
	}

	@FixRule(
		id = RULEID_ISQUEUED_NOT_NULL,
		label = "Automatically set the \"isQueued\" attribute to False"
	)
	public boolean fix_dataprototype_isQueued(DataElementPrototype dep) {

		// Writes false into the model element and returns true, which has no condition on the
		// element's current state.
		dep.setIsQueued(Boolean.FALSE);
		return true;
	}

	@FixRule(
		id = RULEID_ISQUEUED_NOT_NULL,
		label = "Automatically set the \"isQueued\" attribute to True"
	)
	public boolean fix2_dataprototype_isQueued(DataElementPrototype dep) {

		// The alternative fix for the same rule; it writes true instead and likewise returns true
		// unconditionally.
		dep.setIsQueued(Boolean.TRUE);
		return true;
	}
}
