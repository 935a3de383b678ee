package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwGenericAxisParamType} class.
 *
 */
public class SwGenericAxisParamTypeController extends IdentifiableController {
	
}
