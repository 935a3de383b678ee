/*
 * Form controller for forbidden signal paths, inheriting all behavior from
 * SignalPathConstraintController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ForbiddenSignalPathController extends SignalPathConstraintController {
	
}
