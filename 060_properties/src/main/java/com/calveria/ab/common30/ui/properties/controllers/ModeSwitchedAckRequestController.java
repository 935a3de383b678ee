package com.calveria.ab.common30.ui.properties.controllers;

/**
 * It implements the "ModeSwitchedAckRequest" Autosar element.
 * <p>
 *  For now, the default controller is used.
 * <p>
 * 
 * @see ARObjectController to know last inherited controller.
 */
public class ModeSwitchedAckRequestController extends ARObjectController {

}
