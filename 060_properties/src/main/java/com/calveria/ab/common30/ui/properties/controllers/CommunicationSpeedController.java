/*
 * Parent of the fixed, list and range speed controllers; adds nothing to ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class CommunicationSpeedController extends ARObjectController {
		
}
