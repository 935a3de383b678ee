/*
 * Tree item that labels an actuator hardware element by its short name; any other object type
 * fails the cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.ActuatorHW;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ActuatorHWActuatorItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ActuatorHW) object).getShortName();
	}

}
