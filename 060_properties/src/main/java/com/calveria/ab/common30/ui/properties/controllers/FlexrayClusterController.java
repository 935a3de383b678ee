/*
 * Gives the properties form write access to the timing and wake-up parameters of a FlexrayCluster,
 * each setter forwarding one boxed value to the matching model setter. No setter validates, clamps
 * or converts its input, so ranges and the consistency of related fields, such as minimum against
 * maximum propagation delay, are not enforced here. Because the parameters are Integer and Double
 * rather than primitives, a null reaches the model unchanged. Setters are independent of one
 * another, so they can be called in any order.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;

public class FlexrayClusterController extends CommunicationClusterController {

	/**
	 * Integer-typed like most setters here, so only whole values can be passed; the Double-typed
	 * ones such as setBit take fractional values.
	 */
	public void setActionPointOffset(FlexrayCluster current, Integer value) {
		current.setActionPointOffset(value);
	}

	/**
	 * Double-typed, so a fractional value is stored exactly as given, with no rounding to a tick
	 * count.
	 */
	public void setBit(FlexrayCluster current, Double value) {
		current.setBit(value);
	}

	public void setBusGuardianEnablePart(FlexrayCluster current, Integer value) {
		current.setBusGuardianEnablePart(value);
	}

	/**
	 * Written independently of setCasRxLowMin; no order between the two is checked here, unlike
	 * the min and max setters of FloatParamDefController.
	 */
	public void setCasRxLowMax(FlexrayCluster current, Integer value) {
		current.setCasRxLowMax(value);
	}

	public void setCasRxLowMin(FlexrayCluster current, Integer value) {
		current.setCasRxLowMin(value);
	}

	public void setColdStartAttempts(FlexrayCluster current, Integer value) {
		current.setColdStartAttempts(value);
	}

	public void setCycle(FlexrayCluster current, Double value) {
		current.setCycle(value);
	}

	public void setDynamicSlotIdlePhase(FlexrayCluster current, Integer value) {
		current.setDynamicSlotIdlePhase(value);
	}

	public void setListenNoise(FlexrayCluster current, Integer value) {
		current.setListenNoise(value);
	}

	/**
	 * Cluster-wide offset; the communication controller's setters take separate A and B values
	 * instead.
	 */
	public void setMacroInitialOffset(FlexrayCluster current, Integer value) {
		current.setMacroInitialOffset(value);
	}

	public void setMacroPerCycle(FlexrayCluster current, Integer value) {
		current.setMacroPerCycle(value);
	}

	public void setMacrotickDuration(FlexrayCluster current, Double value) {
		current.setMacrotickDuration(value);
	}

	public void setMaxInitialisationError(FlexrayCluster current, Double value) {
		current.setMaxInitialisationError(value);
	}

	/**
	 * Stored without comparing against the value setMinPropagationDelay holds.
	 */
	public void setMaxPropagationDelay(FlexrayCluster current, Double value) {
		current.setMaxPropagationDelay(value);
	}

	/**
	 * The fatal and passive limits are written separately and never compared with each other here.
	 */
	public void setMaxWithoutClockCorrectionFatal(FlexrayCluster current, Integer value) {
		current.setMaxWithoutClockCorrectionFatal(value);
	}

	public void setMaxWithoutClockCorrectionPassive(FlexrayCluster current, Integer value) {
		current.setMaxWithoutClockCorrectionPassive(value);
	}

	public void setMinPropagationDelay(FlexrayCluster current, Double value) {
		current.setMinPropagationDelay(value);
	}

	public void setMinislotActionPointOffset(FlexrayCluster current, Integer value) {
		current.setMinislotActionPointOffset(value);
	}

	public void setMinislotDuration(FlexrayCluster current, Integer value) {
		current.setMinislotDuration(value);
	}

	public void setNetworkIdleTime(FlexrayCluster current, Integer value) {
		current.setNetworkIdleTime(value);
	}

	public void setNetworkManagementVectorLength(FlexrayCluster current, Integer value) {
		current.setNetworkManagementVectorLength(value);
	}

	public void setNumberOfCycles(FlexrayCluster current, Integer value) {
		current.setNumberOfCycles(value);
	}

	/**
	 * Counts are stored as entered; nothing here recomputes dependent values such as
	 * macroPerCycle.
	 */
	public void setNumberOfMinislots(FlexrayCluster current, Integer value) {
		current.setNumberOfMinislots(value);
	}

	public void setNumberOfStaticSlots(FlexrayCluster current, Integer value) {
		current.setNumberOfStaticSlots(value);
	}

	public void setOffsetCorrectionMax(FlexrayCluster current, Double value) {
		current.setOffsetCorrectionMax(value);
	}

	public void setOffsetCorrectionStart(FlexrayCluster current, Integer value) {
		current.setOffsetCorrectionStart(value);
	}

	public void setPayloadLengthStatic(FlexrayCluster current, Integer value) {
		current.setPayloadLengthStatic(value);
	}

	public void setSampleClockPeriod(FlexrayCluster current, Double value) {
		current.setSampleClockPeriod(value);
	}

	public void setStaticSlotDuration(FlexrayCluster current, Integer value) {
		current.setStaticSlotDuration(value);
	}

	public void setSymbolWindow(FlexrayCluster current, Integer value) {
		current.setSymbolWindow(value);
	}

	public void setSyncNodeMax(FlexrayCluster current, Integer value) {
		current.setSyncNodeMax(value);
	}

	public void setTransmissionStartSequenceDuration(FlexrayCluster current, Integer value) {
		current.setTransmissionStartSequenceDuration(value);
	}

	/**
	 * The wake-up symbol receive and transmit setters that follow each write a single field and do
	 * not touch the others.
	 */
	public void setWakeUpSymbolRxIdle(FlexrayCluster current, Integer value) {
		current.setWakeUpSymbolRxIdle(value);
	}

	public void setWakeUpSymbolRxLow(FlexrayCluster current, Integer value) {
		current.setWakeUpSymbolRxLow(value);
	}

	public void setWakeUpSymbolRxWindow(FlexrayCluster current, Integer value) {
		current.setWakeUpSymbolRxWindow(value);
	}

	public void setWakeUpSymbolTxIdle(FlexrayCluster current, Integer value) {
		current.setWakeUpSymbolTxIdle(value);
	}

	public void setWakeUpSymbolTxLow(FlexrayCluster current, Integer value) {
		current.setWakeUpSymbolTxLow(value);
	}
}
