package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.basicelements;

import autosar21.ecuresource.basicelements.BootTime;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Passes edits straight to the BootTime. Values are stored as given, with no range check or null
 * guard here.
 */
public class BootTimeController extends ARObjectController {

	/**
	 * Modify Reset time.
	 * 
	 * @param currentBootTime
	 * @param value
	 */
	public void setResetTime(BootTime currentBootTime, Double value) {
		currentBootTime.setResetTime(value);
	}

	/**
	 * Modify Cold Start Time.
	 * 
	 * @param currentBootTime
	 * @param value
	 */
	public void setColdStartTime(BootTime currentBootTime, Double value) {
		currentBootTime.setColdStartTime(value);
	}
}
