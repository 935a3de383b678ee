package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for ModeSwitchComSpec
 */
public class ModeSwitchComSpecController extends PPortComSpecController {

}
