package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwRecordLayout} class.
 *
 */
public class SwRecordLayoutController extends ARElementController {
	
}
