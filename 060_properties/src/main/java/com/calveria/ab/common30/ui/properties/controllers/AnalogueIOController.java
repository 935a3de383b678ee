/*
 * Declares a controller that adds no members; all behaviour comes from PeripheralController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class AnalogueIOController  extends PeripheralController {
}
