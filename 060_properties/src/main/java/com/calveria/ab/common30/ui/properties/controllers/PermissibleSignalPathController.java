/*
 * Adds no members; all behaviour is inherited from SignalPathConstraintController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PermissibleSignalPathController extends SignalPathConstraintController {

}
