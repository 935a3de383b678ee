/*
 * Declares no members, so all its behavior is inherited from PeripheralController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PulseWidthPeripheralController extends PeripheralController {

}
