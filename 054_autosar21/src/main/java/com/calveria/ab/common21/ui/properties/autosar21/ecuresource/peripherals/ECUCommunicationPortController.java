/*
 * Controller for ECU communication ports that takes everything from the communication HW port
 * controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

public class ECUCommunicationPortController extends CommunicationHWPortController {

}
