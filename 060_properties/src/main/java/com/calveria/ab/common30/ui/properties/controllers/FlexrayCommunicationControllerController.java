/*
 * Gives the properties form write access to the parameters of a FlexrayCommunicationController,
 * each setter forwarding one boxed value unchanged to the model. No setter checks ranges or
 * relations between fields, such as channel A against channel B values or the key slot against the
 * sync slot. Boolean, Integer and Double parameters are boxed, so a null from the form is passed
 * on as null. The channel-specific values come in A and B pairs that are written by separate
 * calls.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;

public class FlexrayCommunicationControllerController extends CommunicationControllerController {

	public void setAcceptedStartupRange(FlexrayCommunicationController current, Integer value) {
		current.setAcceptedStartupRange(value);
	}

	/**
	 * Boolean-typed setters such as this one pass null through as well as true and false.
	 */
	public void setAllowHaltDueToClock(FlexrayCommunicationController current, Boolean value) {
		current.setAllowHaltDueToClock(value);
	}

	/**
	 * Takes an Integer, not a Boolean, so the form supplies a number for this field.
	 */
	public void setAllowPassiveToActive(FlexrayCommunicationController current, Integer value) {
		current.setAllowPassiveToActive(value);
	}

	public void setClusterDriftDamping(FlexrayCommunicationController current, Integer value) {
		current.setClusterDriftDamping(value);
	}

	public void setDecodingCorrection(FlexrayCommunicationController current, Integer value) {
		current.setDecodingCorrection(value);
	}

	/**
	 * Channel A and B compensations are set by separate calls and never compared with each other.
	 */
	public void setDelayCompensationA(FlexrayCommunicationController current, Integer value) {
		current.setDelayCompensationA(value);
	}

	public void setDelayCompensationB(FlexrayCommunicationController current, Integer value) {
		current.setDelayCompensationB(value);
	}

	public void setDynamicSegmentEnable(FlexrayCommunicationController current, Boolean value) {
		current.setDynamicSegmentEnable(value);
	}

	public void setExternOffsetCorrection(FlexrayCommunicationController current, Integer value) {
		current.setExternOffsetCorrection(value);
	}

	public void setExternRateCorrection(FlexrayCommunicationController current, Integer value) {
		current.setExternRateCorrection(value);
	}

	/**
	 * Stored independently of setKeySlotUsedForStartUp and setKeySlotUsedForSync, which are not
	 * consulted when the slot ID changes.
	 */
	public void setKeySlotID(FlexrayCommunicationController current, Integer value) {
		current.setKeySlotID(value);
	}

	public void setKeySlotUsedForStartUp(FlexrayCommunicationController current, Boolean value) {
		current.setKeySlotUsedForStartUp(value);
	}

	public void setKeySlotUsedForSync(FlexrayCommunicationController current, Boolean value) {
		current.setKeySlotUsedForSync(value);
	}

	public void setLatestTX(FlexrayCommunicationController current, Integer value) {
		current.setLatestTX(value);
	}

	public void setListenTimeout(FlexrayCommunicationController current, Integer value) {
		current.setListenTimeout(value);
	}

	/**
	 * Like the delay compensations, the A and B macro and micro initial offsets are written one
	 * field per call.
	 */
	public void setMacroInitialOffsetA(FlexrayCommunicationController current, Integer value) {
		current.setMacroInitialOffsetA(value);
	}

	public void setMacroInitialOffsetB(FlexrayCommunicationController current, Integer value) {
		current.setMacroInitialOffsetB(value);
	}

	public void setMaxDrift(FlexrayCommunicationController current, Integer value) {
		current.setMaxDrift(value);
	}

	public void setMaximumDynamicPayloadLength(FlexrayCommunicationController current, Integer value) {
		current.setMaximumDynamicPayloadLength(value);
	}

	public void setMicroInitialOffsetA(FlexrayCommunicationController current, Integer value) {
		current.setMicroInitialOffsetA(value);
	}

	public void setMicroInitialOffsetB(FlexrayCommunicationController current, Integer value) {
		current.setMicroInitialOffsetB(value);
	}

	public void setMicroPerCycle(FlexrayCommunicationController current, Integer value) {
		current.setMicroPerCycle(value);
	}

	/**
	 * One of only two Double-typed setters here, with setMicrotickDuration; the other numeric
	 * setters take Integer.
	 */
	public void setMicroPerMacroNom(FlexrayCommunicationController current, Double value) {
		current.setMicroPerMacroNom(value);
	}

	public void setMicrotickDuration(FlexrayCommunicationController current, Double value) {
		current.setMicrotickDuration(value);
	}

	public void setOffsetCorrectionOut(FlexrayCommunicationController current, Integer value) {
		current.setOffsetCorrectionOut(value);
	}

	public void setRateCorrectionOut(FlexrayCommunicationController current, Integer value) {
		current.setRateCorrectionOut(value);
	}

	public void setSamplesPerMicrotick(FlexrayCommunicationController current, Integer value) {
		current.setSamplesPerMicrotick(value);
	}

	public void setSingleSlotEnabled(FlexrayCommunicationController current, Boolean value) {
		current.setSingleSlotEnabled(value);
	}

	/**
	 * Written without reference to keySlotUsedForStartUp; the two flags are kept separately.
	 */
	public void setStartUpNode(FlexrayCommunicationController current, Boolean value) {
		current.setStartUpNode(value);
	}

	/**
	 * Takes an Integer slot number with no range check.
	 */
	public void setSyncSlot(FlexrayCommunicationController current, Integer value) {
		current.setSyncSlot(value);
	}

	public void setWakeUpPattern(FlexrayCommunicationController current, Integer value) {
		current.setWakeUpPattern(value);
	}
}
