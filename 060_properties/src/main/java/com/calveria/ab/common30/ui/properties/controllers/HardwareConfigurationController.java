/*
 * Hardware configuration properties use only inherited ARObjectController behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class HardwareConfigurationController extends ARObjectController {
}
