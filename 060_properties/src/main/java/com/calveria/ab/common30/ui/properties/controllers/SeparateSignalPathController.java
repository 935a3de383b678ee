/*
 * Signal path constraint controller that adds nothing to its superclass.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SeparateSignalPathController extends SignalPathConstraintController {
}
