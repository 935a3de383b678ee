/*
 * Adds nothing to ARObjectController; its property handling is inherited unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ParamConfMultiplicityController extends ARObjectController {

	


	

	
}
