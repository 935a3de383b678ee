/*
 * Subclass of PortInterfaceController with an empty body; it adds nothing and inherits everything
 * unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface.PortInterfaceController;

public class CalprmInterfaceController extends PortInterfaceController {

}
