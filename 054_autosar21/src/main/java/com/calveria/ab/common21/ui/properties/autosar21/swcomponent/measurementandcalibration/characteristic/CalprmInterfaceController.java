/*
 * Adds read and write access to a calibration interface's service flag on top of the port
 * interface services. The flag is handled as a Boolean object, so the value passes between the
 * form and the model without unboxing in this class.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.characteristic;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface.PortInterfaceController;

/**
 * Class CalprmInterfaceController gives access to services related to {@link CalprmInterface}.
 */
public class CalprmInterfaceController extends PortInterfaceController {


	public void setIsService(final CalprmInterface currentCalprmInterface, final Boolean value) {
		currentCalprmInterface.setIsService(value);
	}


	public Boolean getIsService(final CalprmInterface currentCalprmInterface) {
		return currentCalprmInterface.getIsService();}


}
