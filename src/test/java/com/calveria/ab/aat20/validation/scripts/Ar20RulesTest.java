/*
 * Calls the 2.0 rule methods directly on model objects built in memory, without a program or
 * workspace. A rule returns null when the object passes and a message when it fails; a fix method
 * changes the object and returns whether it did. The helpers build limits and ranges so that each
 * case needs only its interval types and texts.
 */
package com.calveria.ab.aat20.validation.scripts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import autosar20.ecuresource.basicelements.BasicelementsFactory;
import autosar20.ecuresource.basicelements.TimeRange;
import autosar20.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar20.ecuresource.peripherals.CommunicationSpeedList;
import autosar20.ecuresource.peripherals.PeripheralsFactory;
import autosar20.ecuresource.sensoractuator.ActuatorHW;
import autosar20.ecuresource.sensoractuator.SensoractuatorFactory;
import autosar20.swcomponent.datatype.constants.ConstantsFactory;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.Range;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.localconstraints.Limit;
import autosar20.swcomponent.datatype.localconstraints.LocalconstraintsFactory;
import autosar20.swcomponent.internalbehavior.InternalbehaviorFactory;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar20.swcomponent.portinterface.PortinterfaceFactory;

/** The 2.0 rules (part 012) on ranges of data types, short names and ECU resources. */
class Ar20RulesTest {

	final RulesForSoftwareUnits software = new RulesForSoftwareUnits();
	final RulesForEcuUnits ecu = new RulesForEcuUnits();

	/**
	 * Limits carry their value as text, so the rules must parse it; the tests use this to feed
	 * hexadecimal, blank and unparseable values.
	 */
	static Limit limit(IntervalTypeEnum type, String text) {
		Limit limit = LocalconstraintsFactory.eINSTANCE.createLimit();
		limit.setIntervalType(type);
		limit.setText(text);
		return limit;
	}

	static <R extends Range> R range(R range, IntervalTypeEnum lowerType, String lower, IntervalTypeEnum upperType, String upper) {
		range.setLowerLimit(limit(lowerType, lower));
		range.setUpperLimit(limit(upperType, upper));
		return range;
	}

	/**
	 * Both ends are closed, so the range includes both limits.
	 */
	static IntegerType integer(String lower, String upper) {
		return range(DatatypesFactory.eINSTANCE.createIntegerType(), IntervalTypeEnum.CLOSED, lower, IntervalTypeEnum.CLOSED, upper);
	}

	@Test
	void rangesOfIntegerAndRealTypes() {
		String err = "Range is not valid: ";
		// 4294967295 is 2^32 - 1, the largest value that fits 32 bits with a lower limit of 0; one
		// more, 4294967296, is refused. The next message has two spaces after the colon because
		// err already ends with one.
		assertNull(software.rule_check_unit_Software_checkRange(integer("0", "4294967295")));
		assertEquals(err + " more than 32bits needed", software.rule_check_unit_Software_checkRange(integer("0", "4294967296")));
		assertEquals(err + "1.5 is not an integer value", software.rule_check_unit_Software_checkRange(integer("1.5", "3")));
		// With a lower limit of -1 the upper limit 3000000000, above 2147483647, is refused,
		// though the larger 4294967295 passed with a lower limit of 0.
		assertEquals(err + "3000000000 is not an integer value", software.rule_check_unit_Software_checkRange(integer("-1", "3000000000")));
		// Hexadecimal text is accepted: 0x5 is 5, and a closed range from 5 to 5 is valid.
		assertNull(software.rule_check_unit_Software_checkRange(integer("5", "0x5")));
		// Text that cannot be parsed gives the cause of the failure after the common prefix.
		assertTrue(software.rule_check_unit_Software_checkRange(integer("five", "6")).startsWith(err + "(caused by: "));
		// Closed at 5 and open at 5 leaves no value, so the lower limit counts as not smaller.
		RealType openEnd = range(DatatypesFactory.eINSTANCE.createRealType(), IntervalTypeEnum.CLOSED, "5", IntervalTypeEnum.OPEN, "5");
		assertEquals(err + "Lower limit must be smaller than upper limit", software.rule_check_unit_Software_checkRange(openEnd));
		// An infinite lower limit must have empty text; with a closed upper limit of 1e9 the range
		// is valid.
		RealType infinite = range(DatatypesFactory.eINSTANCE.createRealType(), IntervalTypeEnum.INFINITE, "", IntervalTypeEnum.CLOSED, "1e9");
		assertNull(software.rule_check_unit_Software_checkRange(infinite));
		RealLiteral constant = ConstantsFactory.eINSTANCE.createRealLiteral();
		constant.setType(infinite);
		constant.setValue(-5.0);
		// -5.0 is accepted because nothing bounds the type from below.
		assertNull(software.rule_check_unit_Software_checkValue(constant));
		infinite.getLowerLimit().setText("0");
		// Giving the infinite limit a value makes the range invalid.
		assertEquals(err + " infinite interval type shall have an empty value", software.rule_check_unit_Software_checkRange(infinite));
		infinite.getLowerLimit().setIntervalType(IntervalTypeEnum.OPEN);
		// The lower limit is now open at 0, which is valid; the closed upper limit's single space
		// counts as empty.
		infinite.getUpperLimit().setText(" ");
		assertEquals(err + " finite interval type shall not have an empty value", software.rule_check_unit_Software_checkRange(infinite));
	}

	@Test
	void waitPointOnDataWithUnsetIsQueuedIsReported() {
		RunnableEntity runnable = InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
		WaitPoint waitPoint = RteeventsFactory.eINSTANCE.createWaitPoint();
		DataReceivedEvent event = RteeventsFactory.eINSTANCE.createDataReceivedEvent();
		event.setData(InstancerefFactory.eINSTANCE.createDataReceivedEventData());
		// A newly created data element prototype has isQueued unset, which is the case the rule
		// reports.
		event.getData().setDataElementPrototype(PortinterfaceFactory.eINSTANCE.createDataElementPrototype());
		waitPoint.getTriggers().add(event);
		runnable.getWaitPoints().add(waitPoint);
		assertTrue(new RulesForSoftwareCompositionAndInterface()
				.SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet(runnable)
				.contains("not set to true"));
	}

	@Test
	void invalidShortNamesAreReportedAndRepaired() {
		RulesForGenricStructure generic = new RulesForGenricStructure();
		IntegerType type = DatatypesFactory.eINSTANCE.createIntegerType();
		// The name starts with a digit and contains a hyphen.
		type.setShortName("9speed-max");
		assertEquals("Short Name \"9speed-max\" is not MISRA-C Compliant nor respects Indentifier syntax.", generic.rule_ShortNameRegEx(type));
		assertTrue(generic.fix_ShortNameRegEx(type));
		// The repair puts x in front and turns the hyphen into an underscore.
		assertEquals("x9speed_max", type.getShortName());
		assertNull(generic.rule_ShortNameRegEx(type));
		// Once the name is valid the fix changes nothing and returns false.
		assertFalse(generic.fix_ShortNameRegEx(type));
		// A hyphen and 39 letters make 40 characters, over the limit of 32.
		type.setShortName("-" + "a".repeat(39));
		assertTrue(generic.rule_ShortNameRegEx(type).endsWith("must be <=32 characters."));
		generic.fix_ShortNameRegEx(type);
		// The repaired name is 32 characters: x_ and 14 letters, an underscore, then the last 15
		// letters, so the cut keeps both ends of the name.
		assertEquals("x_" + "a".repeat(14) + "_" + "a".repeat(15), type.getShortName());
	}

	@Test
	void cycleTimesAndCommunicationSpeedsOfEcuResources() {
		ActuatorHW actuator = SensoractuatorFactory.eINSTANCE.createActuatorHW();
		TimeRange cycle = BasicelementsFactory.eINSTANCE.createTimeRange();
		actuator.setCycleTime(cycle);
		cycle.setMin(0.01);
		cycle.setTypical(0.005);
		cycle.setMax(0.02);
		// A typical cycle time of 0.005 below the minimum of 0.01 is reported by the range rule,
		// while the minimum rule alone passes.
		assertNull(ecu.rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMIN(actuator));
		assertEquals("--rule-label--", ecu.rule_check_unit_Ecu_ACTUATORHW_TIMERANGE(actuator));
		cycle.setTypical(0.01);
		// A typical value equal to the minimum passes.
		assertNull(ecu.rule_check_unit_Ecu_ACTUATORHW_TIMERANGE(actuator));
		cycle.setMax(null);
		// Without a maximum the range rule passes, but the maximum rule reports.
		assertNull(ecu.rule_check_unit_Ecu_ACTUATORHW_TIMERANGE(actuator));
		assertEquals("--rule-label--", ecu.rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMAX(actuator));

		CommunicationSpeedFixed fixed = PeripheralsFactory.eINSTANCE.createCommunicationSpeedFixed();
		fixed.setTolerance(100.0);
		// A tolerance of 100.0 passes; 100.5 is reported.
		assertNull(ecu.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_TOLERANCE(fixed));
		fixed.setTolerance(100.5);
		assertEquals("--rule-label--", ecu.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_TOLERANCE(fixed));
		CommunicationSpeedList list = PeripheralsFactory.eINSTANCE.createCommunicationSpeedList();
		list.getSpeeds().add(125000);
		// A speed of 125000 passes; adding -1 makes the list rule report even though the first
		// speed is valid.
		assertNull(ecu.rule_check_unit_Ecu_ECUCOMMUNICATIONPORT_SPEEDLIST_SPEED(list));
		list.getSpeeds().add(-1);
		assertEquals("--rule-label--", ecu.rule_check_unit_Ecu_ECUCOMMUNICATIONPORT_SPEEDLIST_SPEED(list));
	}
}
