/*
 * Declares an identifiable controller that adds nothing to its parent.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class UnitGroupController extends IdentifiableController {
	
}
