/*
 * Validation rules for the units and value ranges of ECU resource elements. Each @Rule method
 * receives one element and checks one or more of its features, most by handing chk a boolean
 * condition. Two policies apply. The ADC, boot time, buffer, frequency and actuator rules fail
 * when a value is missing. The hardware element, temperature and speed rules let a missing value
 * pass. The ordering rules compare min, typical and max values.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.basicelements.BootTime;
import autosar3x.ecuresource.basicelements.FrequencyRange;
import autosar3x.ecuresource.basicelements.Temperature;
import autosar3x.ecuresource.peripherals.ADC;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar3x.ecuresource.peripherals.CommunicationSpeedList;
import autosar3x.ecuresource.peripherals.CommunicationSpeedRange;
import autosar3x.ecuresource.sensoractuator.ActuatorHW;

import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.Iterator;

/**
 * Unit and range rules for ECU resource elements, all filed under CATEGORY. Each method checks one
 * model element and returns a String result; most build that result through chk, and a few return
 * it directly. 3.x twin of the 2.1 RulesForEcuUnits: in 3.x the speed tolerance is held by
 * CommunicationSpeedFixed, which the list and range speeds extend.
 */
public class RulesForEcuUnits extends Rules {
	public static final String CATEGORY = "ECU Resources/Units";

	// ******************************************
	// class ADC
	// ******************************************

	// --------------------------------------------------------------------------------
	// Contraintes sur ADC class ECU.EcuResources.ADC
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	@Rule(label = "conversion time (in Second) must be a float >= 0.0", features = { "conversionTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ADC_CONVERSIONTIME(ADC current) {
		// A missing conversion time fails this rule. The ADC, BootTime, Buffer and FrequencyRange
		// checks all treat null as a violation, not as "not set".
		return chk(current.getConversionTime() != null && (current.getConversionTime().doubleValue() >= 0.0));
	}

	/**
	 * Same null-fails policy as the conversion time rule: a missing accuracy is reported, and 0.0
	 * passes.
	 */
	@Rule(label = "accuracy (in LSB) must be a float >= 0.0", features = { "accuracy" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ADC_ACCURACY(ADC current) {
		return chk(current.getAccuracy() != null && (current.getAccuracy().doubleValue() >= 0.0));
	}

	@Rule(label = "resolution (in bits) must be an integer >= 0", features = { "resolution" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ADC_RESOLUTION(ADC current) {
		// Only the sign is tested, so a resolution of 0 bits passes and -1 fails.
		return chk(current.getResolution() != null && (current.getResolution().intValue() >= 0));
	}

	// --------------------------------------------------------------------------------
	// Contraintes sur BootTime class ECU.EcuResources.PROGRESS.BootTime.
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	@Rule(label = "reset time (in second) must be a float >= 0", features = { "resetTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_BOOTTIME_RESETTIME(BootTime current) {
		// The int literal 0 is widened to double for the comparison, so this matches >= 0.0, and a
		// reset time of 0.0 passes.
		return chk(current.getResetTime() != null && (current.getResetTime().doubleValue() >= 0));
	}

	@Rule(label = "cold start time (in second) must be a float >= 0", features = { "coldStartTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_BOOTTIME_COLDSTARTTIME(BootTime current) {
		// A missing cold start time fails, just as a missing reset time does.
		return chk(current.getColdStartTime() != null && (current.getColdStartTime().doubleValue() >= 0));
	}

	// --------------------------------------------------------------------------------
	// Contraintes sur Buffer class ECU.EcuResources.PROGRESS.Buffer.
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	@Rule(label = "size (in byte) must be an integer >= 0", features = { "size" }, category = CATEGORY)
	public String rule_check_unit_Ecu_BUFFER_SIZE(Buffer current) {
		// A zero-byte buffer passes; only a missing or negative size fails.
		return chk(current.getSize() != null && (current.getSize().intValue() >= 0));
	}

	// --------------------------------------------------------------------------------
	// Contraintes sur FrequencyRange class
	// ECU.EcuResource.BasicElements.Frequency
	// XSD: EcuResource.xsd
	// --------------------------------------------------------------------------------

	@Rule(label = "typical frequency (in Herz) must be a float >= 0.0", features = { "typicalFrequency" }, category = CATEGORY)
	public String rule_check_unit_Ecu_CLOCK_TYPICALFREQUENCY(FrequencyRange current) {
		// Each frequency is checked alone here; how the three relate is left to the ordering rule
		// below.
		return chk(current.getTypicalFrequency() != null && (current.getTypicalFrequency().doubleValue() >= 0.0));
	}

	@Rule(label = "min frequency (in Herz) must be a float >= 0.0", features = { "minFrequency" }, category = CATEGORY)
	public String rule_check_unit_Ecu_CLOCK_MINFREQUENCY(FrequencyRange current) {
		// A missing min frequency fails this rule and, separately, the ordering rule as well.
		return chk(current.getMinFrequency() != null && (current.getMinFrequency().doubleValue() >= 0.0));
	}

	@Rule(label = "max frequency (in Herz) must be a float >= 0.0", features = { "maxFrequency" }, category = CATEGORY)
	public String rule_check_unit_Ecu_CLOCK_MAXFREQUENCY(FrequencyRange current) {
		// A max frequency of 0.0 passes, since the bound is inclusive.
		return chk(current.getMaxFrequency() != null && (current.getMaxFrequency().doubleValue() >= 0.0));
	}

	/**
	 * This rule lists only typicalFrequency as its feature, although it reads min and max too. The
	 * comparisons use compareTo on the frequency values rather than doubleValue.
	 */
	@Rule(label = "typical frequency (in Herz) must be a float between min and max frequency", features = {
			"typicalFrequency" }, category = CATEGORY)
	public String rule_check_unit_Ecu_CLOCK_FREQUENCY(FrequencyRange current) {
		// All three frequencies must be present or the rule fails. Both bounds are inclusive, so
		// min 8e6, typical 8e6, max 20e6 passes.
		return chk(current.getTypicalFrequency() != null
				&& (current.getMinFrequency() != null) && (current.getMaxFrequency() != null)
				&& (current.getMinFrequency().compareTo(current.getTypicalFrequency()) <= 0)
				&& (current.getTypicalFrequency().compareTo(current.getMaxFrequency()) <= 0));
	}

	// ******************************************
	// class ActuatorHW
	// ******************************************

	// --------------------------------------------------------------------------------
	// Contraintes sur ActuatorHW class ECU.EcuResources.SensorActuator.ECUSensorActuatorHW
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	@Rule(label = "accuracy (in LSB) must be a float >= 0.0", features = { "accuracy" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ACTUATORHW_ACCURACY(ActuatorHW current) {
		// As with the ADC, a missing actuator accuracy is a violation rather than a pass.
		return chk(current.getAccuracy() != null && (current.getAccuracy() != null)
				&& (current.getAccuracy().doubleValue() >= 0.0));
	}

	/**
	 * The feature named is the whole cycleTime, since typical, min and max are all read from that
	 * one object.
	 */
	@Rule(label = "typical time range (in second) must be a float >= 0.0", features = { "cycleTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ACTUATORHW_TIMERANGETYPICAL(ActuatorHW current) {
		// && evaluates left to right and stops at the first false, so getTypical is called only
		// once the cycle time is known to be non-null.
		return chk(current.getCycleTime() != null && (current.getCycleTime().getTypical() != null)
				&& (current.getCycleTime().getTypical().doubleValue() >= 0.0));
	}

	@Rule(label = "min time range (in second) must be a float >= 0.0", features = { "cycleTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMIN(ActuatorHW current) {
		// A missing cycle time and a missing min both fail; a min of 0.0 passes.
		return chk(current.getCycleTime() != null && (current.getCycleTime().getMin() != null)
				&& (current.getCycleTime().getMin().doubleValue() >= 0.0));
	}

	@Rule(label = "max time range (in second) must be a float >= 0.0", features = { "cycleTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMAX(ActuatorHW current) {
		// The max is tested for sign only; its relation to min and typical is checked by the next
		// rule.
		return chk(current.getCycleTime() != null && (current.getCycleTime().getMax() != null)
				&& (current.getCycleTime().getMax().doubleValue() >= 0.0));
	}

	/**
	 * Inclusive on both sides through compareTo: min 0.01, typical 0.01 and max 0.05 passes, and
	 * typical 0.06 with the same bounds fails.
	 */
	@Rule(label = "typical time range (in second) must be a float between min and max values", features = { "cycleTime" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ACTUATORHW_TIMERANGE(ActuatorHW current) {
		// When any of min, typical or max is missing, the ordering check is skipped and null is
		// returned. The per-field cycle time rules above report the missing value instead.
		if (current.getCycleTime() != null && (current.getCycleTime().getMin() != null)
				&& (current.getCycleTime().getMax() != null) && (current.getCycleTime().getTypical() != null))
			return chk((current.getCycleTime().getMin().compareTo(current.getCycleTime().getTypical()) <= 0)
					&& (current.getCycleTime().getTypical().compareTo(current.getCycleTime().getMax()) <= 0));
		// Null here means no ordering result for an incomplete cycle time.
		return null;
	}

	// ******************************************
	// class HWElement
	// ******************************************

	@Rule(label = "stand by current (in Ampere) must be a float >= 0.0", features = { "standByCurrent" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_STANDBYCURRENT(HWElement current) {
		// From here on, an absent value passes. Only a value that is present is checked.
		return chk(current.getStandbyCurrent() == null || (current.getStandbyCurrent().doubleValue() >= 0.0));
	}

	// --------------------------------------------------------------------------------
	// Contraintes sur Temperature ECU_EcuResources.BasicElements.Temperature
	// "storage temperature max >= storage temperature minimum"
	// Ne doivent pas etre negatif
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	// --- STORAGE

	@Rule(label = "temperature storage min (in Kelvin) must be an integer >= 0", features = { "storageMin" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMIN(Temperature current) {
		// Kelvin values cannot be below absolute zero, so 0 is the floor; 233 passes and -1 fails.
		return chk(current.getStorageMin() == null || (current.getStorageMin().intValue() >= 0));
	}

	/**
	 * Storage max is tested for sign here and against storage min in the rule after the next.
	 */
	@Rule(label = "temperature storage max (in Kelvin) must be an integer >= 0", features = { "storageMax" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMAX(Temperature current) {
		// A missing storage max passes; a present one must not be negative, so 0 passes.
		return chk(current.getStorageMax() == null || (current.getStorageMax().intValue() >= 0));
	}

	/**
	 * Both storage bounds are read as ints, so min 300 with max 250 fails.
	 */
	@Rule(label = "temperature storage max (in Kelvin) must be >= temperature storage min (in Kelvin)", features = {
			"storageMin", "storageMax" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMINMAX(Temperature current) {
		// Ordering is checked only when both storage bounds are present. Equal bounds pass, for
		// example 233 and 233.
		return chk(current.getStorageMax() == null || (current.getStorageMin() == null)
				|| (current.getStorageMin().intValue() <= current.getStorageMax().intValue()));
	}

	// --- OPERATION
	@Rule(label = "temperature operation typical (in Kelvin) must be an integer >= 0", features = {
			"operationTypical" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONTYPICAL(Temperature current) {
		// Typical operation temperature is checked for sign alone; its place between min and max
		// is a separate rule.
		return chk(current.getOperationTypical() == null || (current.getOperationTypical().intValue() >= 0));
	}

	@Rule(label = "temperature operation min (in Kelvin) must be an integer >= 0", features = { "operationMin" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMIN(Temperature current) {
		// Like the storage bounds, a missing operation min passes.
		return chk(current.getOperationMin() == null || (current.getOperationMin().intValue() >= 0));
	}

	/**
	 * A present operation max below 0 fails; 358 passes.
	 */
	@Rule(label = "temperature operation max (in Kelvin) must be an integer >= 0", features = { "operationMax" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMAX(Temperature current) {
		return chk(current.getOperationMax() == null || (current.getOperationMax().intValue() >= 0));
	}

	@Rule(label = "temperature operation max (in Kelvin) must be >= temperature operation min (in Kelvin)", features = {
			"storageMin", "storageMax" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAX(Temperature current) {
		// The order is tested only when both operation bounds are present: min 233 with max 358
		// passes, min 358 with max 233 fails, and equal values pass.
		return chk(current.getOperationMax() == null || (current.getOperationMin() == null)
				|| (current.getOperationMin().intValue() <= current.getOperationMax().intValue()));
	}

	/**
	 * A missing temperature value makes this rule pass. The frequency ordering rule fails in that
	 * case instead, and the cycle time ordering rule returns null.
	 */
	@Rule(label = "temperature operation typical (in Kelvin) must be an integer between min and max values", features = {
			"operationTypical" }, category = CATEGORY)
	public String rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAXTYP(Temperature current) {
		// && binds tighter than ||, so the min/typical/max comparison runs only when all three are
		// non-null. For example, typical 298 between min 233 and max 358 passes, and typical 400
		// fails.
		return chk(current.getOperationTypical() == null || (current.getOperationMin() == null)
				|| (current.getOperationMax() == null)
				|| (current.getOperationMin().intValue() <= current.getOperationTypical().intValue())
						&& (current.getOperationTypical().intValue() <= current.getOperationMax().intValue()));
	}

	// ******************************************
	// class ECUCommunicationPort
	// ******************************************

	// --------------------------------------------------------------------------------
	// Contraintes sur ECUCommunicationPort class
	// "ECU.EcuResources.Peripherals.CommunicationHWPort"
	// XSD: EcuResources.xsd
	// --------------------------------------------------------------------------------

	// SpeedFixed
	@Rule(label = "speed fixed tolerance (in % of Baud Rate) must be a float between 0.0 and 100.0", features = {
			"tolerance" }, category = CATEGORY)
	public String rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_TOLERANCE(CommunicationSpeedFixed current) {
		// Both ends are inclusive, so 0.0 and 100.0 pass and 100.5 fails.
		return chk(current.getTolerance() == null || ((current.getTolerance().compareTo(0.0) >= 0)
				&& (current.getTolerance().compareTo(100.0) <= 0)));
	}

	/**
	 * Unlike the range speeds below, a fix speed of 0 passes.
	 */
	@Rule(label = "fix speed (in Bits per second) must be a float >= 0", features = { "fixSpeed" }, category = CATEGORY)
	public String rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_FIXSPEED(CommunicationSpeedFixed current) {
		return chk(current.getFixSpeed() == null || (current.getFixSpeed().intValue() >= 0));
	}

	// SpeedRange

	@Rule(label = "max speed (in Bits per second) must be a float > 0", features = { "maxSpeed" }, category = CATEGORY)
	public String rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_MAXSPEED(CommunicationSpeedRange current) {
		// The range speeds use a strict > 0 test, so 0 fails here, while fix speed accepts 0.
		return chk(current.getMaxSpeed() == null || (current.getMaxSpeed().intValue() > 0));
	}

	/**
	 * Strict like the max speed rule: a present min speed of 0 fails.
	 */
	@Rule(label = "min speed (in Bits per second) must be a float > 0", features = { "minSpeed" }, category = CATEGORY)
	public String rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_MINSPEED(CommunicationSpeedRange current) {
		return chk(current.getMinSpeed() == null || (current.getMinSpeed().intValue() > 0));
	}

	/**
	 * Both features are listed because the condition reads min and max together.
	 */
	@Rule(label = "max speed (in Bits per second) must be greater than min speed (in Bits per second)", features = {
			"minSpeed", "maxSpeed" }, category = CATEGORY)
	public String rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_SPEED(CommunicationSpeedRange current) {
		// The order is strict, so min 500000 and max 500000 fails, and 125000 to 500000 passes. A
		// missing bound skips the comparison.
		return chk(current.getMinSpeed() == null || (current.getMaxSpeed() == null)
				|| (current.getMinSpeed().intValue() < current.getMaxSpeed().intValue()));
	}

	// Fails on the first negative speed of the list
	@Rule(label = "speed (in Bits per second) must be a float >= 0", features = { "speed" }, category = CATEGORY)
	public String rule_check_unit_Ecu_ECUCOMMUNICATIONPORT_SPEEDLIST_SPEED(CommunicationSpeedList current) {
		// An empty speed list passes. Each entry is cast to Integer and unboxed without a null
		// guard, so entries must be non-null Integers.
		Iterator iterator = current.getSpeeds().iterator();
		// getSpeeds() is called and iterated directly, so it has to return a non-null collection.
		while (iterator.hasNext()) {
			Integer s = (Integer) iterator.next();
			// The '--rule-label--' marker is returned directly instead of through chk.
			// CheckSCVT.validateCNodes replaces that marker with the rule's label before declaring
			// the error, so the label is what gets reported.
			if (s.intValue() < 0)
				return "--rule-label--";
		}
		// Null is reached only when no speed in the list is negative.
		return null;
	}

}
