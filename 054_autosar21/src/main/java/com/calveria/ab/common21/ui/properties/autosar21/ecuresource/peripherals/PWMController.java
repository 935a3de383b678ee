/*
 * PWM controller with no members of its own; it takes everything from the pulse-width peripheral
 * controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

public class PWMController extends PulseWidthPeripheralController {

}
