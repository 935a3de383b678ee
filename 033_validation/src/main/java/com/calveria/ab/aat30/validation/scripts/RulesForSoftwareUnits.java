/*
 * Validation rules and repair rules for AUTOSAR 3.x software component models: size attributes,
 * value ranges of integer and real types, constants checked against those ranges, timeouts and
 * periods, port annotations on connectors, units, and data element settings. Each @Rule method
 * takes one model element and returns a message when it fails, or null when it passes or when
 * there is not enough data to judge. Each @FixRule method shares its id with one rule and changes
 * the element in place, returning true only when it made a change. The methods keep no state
 * between calls. The helpers convert and convertDouble parse the limit strings and accept a
 * lowercase "0x" hexadecimal prefix.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.datatypes.ArrayElement;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.Range;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;

/**
 * Rule container; the parameter type of each annotated method picks which model elements it checks
 * or repairs. Methods with the same name are overloads for different element types.
 */
public class RulesForSoftwareUnits extends Rules {

	/**
	 * Category under which every rule in this class is reported.
	 */
	public static final String CATEGORY = "Software component/Type";
	/**
	 * Id that ties the integer constant range check to its three fix rules.
	 */
	private static final String ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_INT = "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar3x.swcomponent.datatype.constants.IntegerLiteral";
	/**
	 * Id that ties the real constant range check to its three fix rules.
	 */
	private static final String ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_REAL = "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar3x.swcomponent.datatype.constants.RealLiteral";
	/**
	 * Id that ties the isQueued check to its two alternative fixes.
	 */
	public final static String RULEID_ISQUEUED_NOT_NULL = "com.calveria.ab.aat30.validation.IsQueuedSet";
	
	@Rule(label="max number of elements must be an integer > 0", features={"maxNumberOfElements"},
			category = CATEGORY)
	public String rule_check_unit_Software_checkRange(ArrayElement current) {
		// An unset maximum fails as well as zero or a negative count.
		return chk(current.getMaxNumberOfElements() != null && current.getMaxNumberOfElements().intValue() > 0);
	}
	
	@Rule(label="number of bits must be an integer > 0", features={"numberOfBits"},
			category = CATEGORY)
	public String rule_check_unit_Software_checkRange(OpaqueType current) {
		return chk(current.getNumberOfBits() != null && current.getNumberOfBits().intValue() > 0);
	}
	
	@Rule(label="max length must be an integer > 0", features={"maxNumberOfChars"},
			category = CATEGORY)
	public String rule_check_unit_Software_checkRange(StringType current) {
		return chk(current.getMaxNumberOfChars() != null && current.getMaxNumberOfChars().intValue() > 0);
	}
	
	@Rule(label="Integer//Real Data Type constraint",
			description="Verifies that ranges are consistent.",
			features={"lowerLimit", "upperLimit"},
			category = CATEGORY)
	public String rule_check_unit_Software_checkRange(Range current) {
		// A range with either limit missing is left unchecked here.
		if (current.getLowerLimit()==null) return null;
		if (current.getUpperLimit()==null) return null;
		String err="Range is not valid: ";
		try{
			// interval type value 1 means infinite
			boolean minusInf= current.getLowerLimit().getIntervalType().getValue()==IntervalTypeEnum.INFINITE_VALUE;
			boolean positiveInf= current.getUpperLimit().getIntervalType().getValue()==IntervalTypeEnum.INFINITE_VALUE;
			if (!minusInf){
				if (isEmpty(current.getLowerLimit().getValue())) return err+" finite interval type shall not have an empty value";
			}else
			if (!isEmpty(current.getLowerLimit().getValue())) return err+" infinite interval type shall have an empty value";
			if (!positiveInf){
				if (isEmpty(current.getUpperLimit().getValue())) return err+" finite interval type shall not have an empty value";
			}else
			if (!isEmpty(current.getUpperLimit().getValue())) return err+" infinite interval type shall have an empty value";
		
			// An infinite limit becomes the matching Double infinity, so the comparisons below
			// need no special cases. convertDouble accepts hex, for example "0x1F" becomes
			// "0x1Fp0" and parses as 31.0.
			final Double min=minusInf? Double.NEGATIVE_INFINITY :  convertDouble(current.getLowerLimit().getValue());
			final Double max=positiveInf? Double.POSITIVE_INFINITY :  convertDouble(current.getUpperLimit().getValue());
			
			// Integer types get extra checks that the limits are whole numbers, compared through a
			// cast that drops the fraction; for example 2.5 casts to 2, so it is reported.
			if (current instanceof IntegerType){
				// With a lower limit of 0 or more, the cast goes through long and the width must
				// stay under 2^32: 0..4294967295 passes, while 0..4294967296 gives a difference of
				// 4294967296 and is rejected. An infinite lower limit is -infinity, so it always
				// takes the else branch.
				if (min>=0){
					if (!minusInf && min.doubleValue()!=min.longValue()) return err+str(current.getLowerLimit().getValue())+" is not an integer value";
					if (!positiveInf && max.doubleValue()!=max.longValue()) return err+str(current.getUpperLimit().getValue())+" is not an integer value";
					if (!minusInf && !positiveInf && max-min>=4294967296l) return err+" more than 32bits needed";
				} else {
					// For negative lower limits the cast goes through int, so a limit outside the
					// int range also differs after the cast and is reported as not an integer.
					if (!minusInf && min.doubleValue()!=min.intValue()) return err+str(current.getLowerLimit().getValue())+" is not an integer value";
					if (!positiveInf && max.doubleValue()!=max.intValue()) return err+str(current.getUpperLimit().getValue())+" is not an integer value";
				}
			}
			
			err+="Lower limit must be smaller than upper limit";
			// Equal limits are allowed only when both ends are closed: [5,5] passes, but (5,5] or
			// [5,5) fails.
			if ((current.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)&&(current.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED)) return chk (min.doubleValue()<=max.doubleValue(),err);
			return chk (min.doubleValue()<max.doubleValue(),err);
		}catch(java.lang.NumberFormatException e){
			return err+"(caused by: "+e.getMessage()+")";
		}
	}
	
	
	@Rule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_INT,
			label="value must be included in the range of the type", 
			features={"value"},
			category = CATEGORY
			)
	public String rule_check_unit_Software_checkValue(IntegerLiteral current){
		// A type that is not an IntegerType throws ClassCastException; the catch below turns any
		// exception into its message as the result.
		try{
			IntegerType type=(IntegerType)current.getType();
			if (type==null) return null;
			if (current.getValue()==null) return "An integer constant is expected";
			boolean result=true;
			// interval type values: 0 closed, 1 infinite, 2 open
			if ((type.getLowerLimit()!=null) && (type.getLowerLimit().getValue()!=null)){
				// Interval types other than open and closed add no constraint; the switch has no
				// default.
				switch(type.getLowerLimit().getIntervalType().getValue()){
					case IntervalTypeEnum.OPEN_VALUE:
						result=result&&(convert(type.getLowerLimit().getValue()).compareTo(current.getValue())<0);
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result=result&&(convert(type.getLowerLimit().getValue()).compareTo(current.getValue())<=0);
						break;
					case IntervalTypeEnum.INFINITE_VALUE:
						break;
				}
			}
			if ((type.getUpperLimit()!=null) && (type.getUpperLimit().getValue()!=null)){
				switch(type.getUpperLimit().getIntervalType().getValue()){
					case IntervalTypeEnum.OPEN_VALUE:
						result=result&&(current.getValue().compareTo(convert(type.getUpperLimit().getValue()))<0);
						break;
					case IntervalTypeEnum.CLOSED_VALUE:
						result=result&&(current.getValue().compareTo(convert(type.getUpperLimit().getValue()))<=0);
						break;
					case IntervalTypeEnum.INFINITE_VALUE:
						break;
				}
			}
			// The message prints the type so the user can see the range that was broken.
			return result?null:("Inconsistent value ("+current.getValue()+") with the type of the constant: "+PrintService.instance.print(type));
		}catch(Exception e){
			return e.getMessage();
		}
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_INT,
			label="Replace value by lower limit value when possible")
	public boolean fix1_rule_check_unit_Software_checkValue(IntegerLiteral current){
		try{
			IntegerType type=(IntegerType)current.getType();
			if (type==null) return false;
			if ((type.getLowerLimit()==null) || (type.getLowerLimit().getValue()==null)) return false;
			switch(type.getLowerLimit().getIntervalType().getValue()){
				case IntervalTypeEnum.CLOSED_VALUE:
					current.setValue(new BigInteger(type.getLowerLimit().getValue()));
					break;
				default:
					return false;
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_INT,
			label="Replace value by upper limit value when possible")
	public boolean fix2_rule_check_unit_Software_checkValue(IntegerLiteral current){
		try{
			IntegerType type=(IntegerType)current.getType();
			if (type==null) return false;
			if ((type.getUpperLimit()==null) || (type.getUpperLimit().getValue()==null)) return false;
			switch(type.getUpperLimit().getIntervalType().getValue()){
				case IntervalTypeEnum.CLOSED_VALUE:
					current.setValue(new BigInteger(type.getUpperLimit().getValue()));
					break;
				default:
					return false;
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_INT,
			label="Replace value by mid-range value when possible")
	public boolean fix3_rule_check_unit_Software_checkValue(IntegerLiteral current){
		try{
			// Each limit is parsed on its own, and a parse failure, including a missing value,
			// leaves that limit null. The interval types are not consulted.
			BigInteger min=null,max=null;
			IntegerType type=(IntegerType)current.getType();
			if ((type!=null) && (type.getLowerLimit()!=null)) {
				try{
					min=new BigInteger(type.getLowerLimit().getValue());
				}catch(Exception e){}
			}
			if ((type!=null) && (type.getUpperLimit()!=null)) {
				try{
					max=new BigInteger(type.getUpperLimit().getValue());
				}catch(Exception e){}
			}
			if ((min!=null)&&(max!=null)) {
				// shiftRight(1) divides by two and rounds toward negative infinity: limits -3 and
				// 0 give -3 >> 1 = -2.
				current.setValue((min.add(max)).shiftRight(1));
				return true;
			}
			// With only one limit, the value is placed one step inside it, for example a lower
			// limit of 5 gives 6.
			if (min!=null) {
				current.setValue(min.add(BigInteger.ONE));
				return true;
			}
			if (max!=null) {
				current.setValue(max.subtract(BigInteger.ONE));
				return true;
			}
			return false;
		}catch(Exception e){
			return false;
		}
	}
	

	@Rule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_REAL,
			label="value must be included in the range of the type", 
			features={"value"},
			category = CATEGORY)
	public String rule_check_unit_Software_checkValue(RealLiteral current){
			// Unlike the integer check, this method has no try block, so a bad cast or unparsable
			// limit text leaves the method as an exception.
			RealType type=(RealType)current.getType();
			if (type==null) return null;
			// The value is passed into Double compareTo calls below, so it is checked for null
			// first.
			if (current.getValue()==null) return "An real constant is expected";
			boolean result=true;
			// An empty string counts as an absent limit here, in addition to null.
			boolean hasLower=type.getLowerLimit()!=null && type.getLowerLimit().getValue()!=null && !(type.getLowerLimit().getValue().equals(""));
			boolean hasUpper=type.getUpperLimit()!=null && type.getUpperLimit().getValue()!=null && !(type.getUpperLimit().getValue().equals(""));
			// The four cases, both limits, lower only, upper only or none, repeat the same
			// closed/open test. Infinite or unknown interval types add no constraint.
			if (hasLower || hasUpper){
				if (hasLower){
					if (hasUpper){
						Double upper = new Double(type.getUpperLimit().getValue());
						Double lower = new Double(type.getLowerLimit().getValue());
						// Closed allows equality, open does not: with upper 1.0, value 1.0 passes
						// when closed and fails when open.
						if(type.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED)
							result &= (upper.compareTo(current.getValue())>=0);
						
						else if(type.getUpperLimit().getIntervalType()==IntervalTypeEnum.OPEN)
							result &= (upper.compareTo(current.getValue())>0);
						
						if(type.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)
							result &= (lower.compareTo(current.getValue())<=0);
						
						else if(type.getLowerLimit().getIntervalType()==IntervalTypeEnum.OPEN)
							result &= (lower.compareTo(current.getValue())<0);
					}
					else{
						// Only the lower limit applies in this case.
						Double limlower = new Double(type.getLowerLimit().getValue());
						if(type.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)
							result &= (limlower.compareTo(current.getValue())<=0);
						
						else if(type.getLowerLimit().getIntervalType()==IntervalTypeEnum.OPEN)
							result &= (limlower.compareTo(current.getValue())<0);
					}
				}
					else{
						// Reached only when the upper limit is the one present.
						Double limupper = new Double(type.getUpperLimit().getValue());
						if(type.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED)
							result &= (limupper.compareTo(current.getValue())>=0);
						
						else if(type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
							result &= (limupper.compareTo(current.getValue())>0);
					}
			
				// Same message format as the integer check.
				return result?null:("Inconsistent value ("+current.getValue()+") with the type of the constant: "+PrintService.instance.print(type));
			}
			// Neither limit set, so any value passes.
			return null;
			
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_REAL,
			label="Replace value by lower limit value when possible")
	public boolean fix1_rule_check_unit_Software_checkValue(RealLiteral current){
		try{
			RealType type=(RealType)current.getType();
			if (type==null) return false;
			if ((type.getLowerLimit()==null) || (type.getLowerLimit().getValue()==null)) return false;
			switch(type.getLowerLimit().getIntervalType().getValue()){
				case IntervalTypeEnum.CLOSED_VALUE:
					current.setValue(Double.valueOf(type.getLowerLimit().getValue()));
					break;
				default:
					return false;
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_REAL,
			label="Replace value by upper limit value when possible")
	public boolean fix2_rule_check_unit_Software_checkValue(RealLiteral current){
		try{
			RealType type=(RealType)current.getType();
			if (type==null) return false;
			if ((type.getUpperLimit()==null) || (type.getUpperLimit().getValue()==null)) return false;
			switch(type.getUpperLimit().getIntervalType().getValue()){
				case IntervalTypeEnum.CLOSED_VALUE:
					current.setValue(Double.valueOf(type.getUpperLimit().getValue()));
					break;
				default:
					return false;
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	@FixRule(id=ID_RULE_CHECK_UNIT_SOFTWARE_CHECKVALUE_REAL,
			label="Replace value by mid-range value when possible")
	public boolean fix3_rule_check_unit_Software_checkValue(RealLiteral current){
		try{
			// As in the integer version, each limit is parsed on its own and a failure leaves it
			// null. Here the mean is exact: limits 0.0 and 1.0 give 0.5, and a single lower limit
			// 2.0 gives 3.0.
			Double min=null,max=null;
			RealType type=(RealType)current.getType();
			if ((type!=null) && (type.getLowerLimit()!=null)) {
				try{
					min=Double.valueOf(type.getLowerLimit().getValue());
				}catch(Exception e){}
			}
			if ((type!=null) && (type.getUpperLimit()!=null)) {
				try{
					max=Double.valueOf(type.getUpperLimit().getValue());
				}catch(Exception e){}
			}
			if ((min!=null)&&(max!=null)) {
				current.setValue((min+max)/2);
				return true;
			}
			if (min!=null) {
				current.setValue(min+1);
				return true;
			}
			if (max!=null) {
				current.setValue(max-1);
				return true;
			}
			return false;
		}catch(Exception e){
			return false;
		}
	}
	
	@Rule(label="time out (in Second) must be a float >= 0.0", features={"timeout"},
			category = CATEGORY)
	public String rule_check_unit_Software_ACKNOWLEDGEMENTREQUEST_TIMEOUT(TransmissionAcknowledgementRequest current) {
		// Zero is accepted and a missing timeout fails.
		return chk(current.getTimeout() != null && current.getTimeout().doubleValue() >= 0.0);
	}
	
	@Rule(label="time out (in Second) must be a float >= 0.0", features={"timeout"},
			category = CATEGORY)
	public String rule_check_unit_Software_SERVERCALLPOINT_TIMEOUT(ServerCallPoint current) {
		return chk(current.getTimeout() != null && current.getTimeout().doubleValue() >= 0.0);
	}
	
	@Rule(label="queue length must be an integer >= 0", features={"queueLength"},
			category = CATEGORY)
	public String rule_check_unit_Software_QUEUEDRECEIVERCOMSPEC_QUEUELENGTH(QueuedReceiverComSpec current) {
		// Zero length is accepted here, unlike the size checks above, which require more than 0.
		return chk(current.getQueueLength() != null && current.getQueueLength().intValue() >= 0);
	}
	
	@Rule(label="queue length must be an integer >= 0", features={"queueLength"},
			category = CATEGORY)
	public String rule_check_unit_Software_SERVERCOMSPEC_QUEUELENGTH(ServerComSpec current) {
		return chk(current.getQueueLength() != null && current.getQueueLength().intValue() >= 0);
	}
	
	@Rule(label="period (in Second) must be a float > 0.0", features={"period"},
			category = CATEGORY)
	public String rule_check_unit_Software_TIMINGEVENT_PERIOD(TimingEvent current) {
		// The period must be strictly positive, so 0.0 fails.
		return chk(current.getPeriod() != null && current.getPeriod().doubleValue() > 0.0);
	}
	
	@Rule(label="time out (in Second) must be a float >= 0.0", features={"aliveTimeout"},
			category = CATEGORY)
	public String rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_ALIVETIMEOUT(UnqueuedReceiverComSpec current) {
		return chk(current.getAliveTimeout() != null && current.getAliveTimeout().doubleValue() >= 0.0);
	}
	
	@Rule(label="resynchronization time (in Second) must be a float >= 0.0", features={"resyncTime"},
			category = CATEGORY)
	public String rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_RESYNCTIME(UnqueuedReceiverComSpec current) {
		return chk(current.getResyncTime() != null && current.getResyncTime().doubleValue() >= 0.0);
	}
	
	@Rule(label="time out (in Second) must be a float >= 0.0", features={"timeout"},
			category = CATEGORY)
	public String rule_check_unit_Software_WAITPOINT_TIMEOUT(WaitPoint current) {
		return chk(current.getTimeout() != null && current.getTimeout().doubleValue() >= 0.0);
	}
	
	@Rule(label="A port that have IO-HW-ABSTRACTION-SERVER-ANNOTATION should be connected to ECU IoHwAbstraction instead of a SW component", 
			category = CATEGORY)
	public String rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION(AssemblyConnectorPrototype current) {
		// A missing provider, prototype or type leaves the connector unchecked.
		final AssemblyConnectorPrototypeProvider provider=current.getProvider();
		if (provider==null) return null;
		ComponentPrototype componentPrototype = provider.getComponentPrototype();
		if (componentPrototype==null) return null;
		ComponentType type=componentPrototype.getType();
		if (type==null) return null;
		// When the provider side's component is a sensor-actuator type, the check passes only if
		// its provided port exists and has no sender-receiver annotations. The requester side is
		// then not examined.
		if (type instanceof SensorActuatorSoftwareComponentType)
			return chk((provider.getPPortPrototype()!=null) && provider.getPPortPrototype().getSenderReceiverAnnotations().isEmpty());
		else{
			// Otherwise the requester side is checked the same way, using its required port.
			final AssemblyConnectorPrototypeRequester requester=current.getRequester();
			if (requester==null) return null;
			componentPrototype=requester.getComponentPrototype();
			if (componentPrototype==null) return null;
			if (componentPrototype.getType() instanceof SensorActuatorSoftwareComponentType)
				return chk((requester.getRPortPrototype()!=null) && requester.getRPortPrototype().getSenderReceiverAnnotations().isEmpty());
		}
		return null;
	}

	@Rule(label="A port that have IO-HW-ABSTRACTION-SERVER-ANNOTATION should be connected to ECU IoHwAbstraction instead of a SW component", 
			category = CATEGORY)
	public String rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION(DelegationConnectorPrototype current) {
		// Delegation connectors have one inner port to inspect; the outer port is not examined.
		final DelegationConnectorPrototypeInnerPort innerPort=current.getInnerPort();
		if (innerPort==null) return null;
		ComponentPrototype componentPrototype = innerPort.getComponentPrototype();
		if (componentPrototype==null) return null;
		final ComponentType type = componentPrototype.getType();
		if (type instanceof SensorActuatorSoftwareComponentType)
			return chk((innerPort.getPortPrototype()!=null) && innerPort.getPortPrototype().getSenderReceiverAnnotations().isEmpty());
		return null;
	}
	
	@Rule(label="SwDataDefProp Unit useless if already defined", 
			description="Unit of the SwDataDefProp have not to be defined if the referenced Computation Method already defined it.",
			features={"unit"},
			category = CATEGORY,
			LEVEL=3
			)
	public String swDataDefProp_Unit_useless_if_already_defined(SwDataDefProps current) {
		// Fails whenever the element and its computation method both set a unit, even when the two
		// units agree.
		return chk((current.getCompuMethod()==null) || (current.getUnit()==null) || (current.getCompuMethod().getUnit()==null));
	}
	
	@Rule(label="SwDataDefProp Unit uncompatible with unit of the associated Computation Method", 
			description="Unit of the SwDataDefProp have not to be defined if the referenced Computation Method already defined it. Nevertheless if the declaration is done redondancy, the unit have to be equal.",
			features={"unit"},
			category = CATEGORY
			)
	public String swDataDefProp_Unit_uncompatible_with_unit_of_the_compu(SwDataDefProps current) {
		// Each of the three conditions in order keeps the later calls from running on a missing
		// compu method or unit; when both units are present they must be compatible.
		return chk((current.getCompuMethod()==null) || (current.getUnit()==null) || InterfaceCompatibility.compatible(current.getUnit(),current.getCompuMethod().getUnit()));
	}
	
	/**
	 * Integer limit parser. Surrounding spaces are dropped, and only a lowercase "0x" prefix
	 * selects base 16: "0xFF" gives 255. "0XFF" or "-0x10" fall through to decimal parsing and
	 * throw NumberFormatException.
	 */
	private BigInteger convert(String s){
		s=s.trim();
		if (s.startsWith("0x"))
			return new BigInteger(s.substring(2), 16);
		else
			return new BigInteger(s);
	}
	
	/**
	 * Appending "p0" turns hex text into a Java hex floating literal with a zero binary exponent,
	 * which Double.valueOf can parse.
	 */
	private Double convertDouble(String s){
		s=s.trim();
		if (s.startsWith("0x"))
			return Double.valueOf(s+"p0");
		else
			return Double.valueOf(s);
	}

	@Rule(label="Acme - DataElementPrototype Type",
			description="DataElementPrototype must have a defined type",
			features={"type"},
			category = CATEGORY)
	public String check_dataprototype_type(DataElementPrototype dep) {
		// Fails for a data element with no type and names the element's short name in the message.
		return chk(dep.getType()!=null, "This DataElementPrototype ("+dep.getShortName()+") has no type");
	}
	
	@Rule(id=RULEID_ISQUEUED_NOT_NULL,label="Acme - DataElementPrototype Queue",
			description="DataElementPrototype must have the isQueued attribute set",
			features={"isQueued"},
			category = CATEGORY)
	public String check_dataprototype_isQueued(DataElementPrototype dep) {
		// Flags a data element whose isQueued is unset; the two fixes below are alternatives
		// offered under this rule's id.
		return chk(dep.getIsQueued()!=null, "This DataElementPrototype ("+dep.getShortName()+") has an unset isQueued attribute");
	}
	
	@FixRule(id=RULEID_ISQUEUED_NOT_NULL,label="Automatically set the \"isQueued\" attribute to False")
	public boolean fix_dataprototype_isQueued(DataElementPrototype dep) {
		// Sets the attribute whatever its prior state and always reports a change.
		dep.setIsQueued(Boolean.FALSE);
		return true;
	}
	
	@FixRule(id=RULEID_ISQUEUED_NOT_NULL,label="Automatically set the \"isQueued\" attribute to True")
	public boolean fix2_dataprototype_isQueued(DataElementPrototype dep) {
		// Same as the fix above, but sets the attribute to true.
		dep.setIsQueued(Boolean.TRUE);
		return true;
	}
}
