package com.calveria.ab.common30.ui.properties.controllers;

/**
 * All behaviour is inherited from BaseTypeSizeDefintionController, and nothing is overridden here.
 */
@SuppressWarnings("all")
public class BaseTypeAbsSizeController  extends BaseTypeSizeDefintionController {

	
	// default controller methods are suitable for this type
}
