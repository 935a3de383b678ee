package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsLess wizard
 */
public class NewIsLessController extends DataFilterController {

	// default/abstract : no additional field
	
}
