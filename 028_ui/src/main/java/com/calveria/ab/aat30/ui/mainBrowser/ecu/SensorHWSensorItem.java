/*
 * Labels a SensorHW tree node with nothing but the sensor's short name, after casting the object
 * to SensorHW.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.SensorHW;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SensorHWSensorItem extends AbstractItem{
	@Override
	public String getText(Object object) {
		SensorHW sensbhw = (SensorHW)object;
		return sensbhw.getShortName();
	}
}
