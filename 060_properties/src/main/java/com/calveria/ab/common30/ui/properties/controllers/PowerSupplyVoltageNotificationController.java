/*
 * Controller for voltage notifications that adds nothing to ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PowerSupplyVoltageNotificationController
    extends ARObjectController {
}
