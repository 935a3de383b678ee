package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsGreater wizard
 */
public class NewIsGreaterController extends DataFilterController {

	// default/abstract : no additional field
	
}
