/*
 * Declares a server call point controller that adds nothing to its parent.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SynchronousServerCallPointController extends ServerCallPointController {

}
