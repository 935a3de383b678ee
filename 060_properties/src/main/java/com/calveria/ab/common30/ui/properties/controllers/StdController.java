package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds nothing to IdentifiableController; every property behaviour is inherited unchanged.
 */
public class StdController extends IdentifiableController {
	
}
