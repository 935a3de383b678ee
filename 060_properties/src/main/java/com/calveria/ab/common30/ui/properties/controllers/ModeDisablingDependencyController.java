/*
 * Adds nothing to ARObjectController, so mode disabling dependencies keep its inherited behaviour
 * unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ModeDisablingDependencyController extends ARObjectController {

}
