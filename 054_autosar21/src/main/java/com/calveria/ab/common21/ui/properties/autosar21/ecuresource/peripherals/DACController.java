/*
 * DAC controller that takes all of its behaviour from the analogue IO controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

public class DACController extends AnalogueIOController{

}
