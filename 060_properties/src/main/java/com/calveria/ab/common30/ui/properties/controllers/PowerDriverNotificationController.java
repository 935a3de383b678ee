/*
 * Declares no members of its own; its behavior comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PowerDriverNotificationController extends ARObjectController {
}
