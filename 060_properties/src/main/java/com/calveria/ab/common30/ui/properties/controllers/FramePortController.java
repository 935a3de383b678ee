/*
 * Property controller for frame ports; it adds nothing to the communication connector port
 * controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FramePortController extends CommConnectorPortController {	
	

}
