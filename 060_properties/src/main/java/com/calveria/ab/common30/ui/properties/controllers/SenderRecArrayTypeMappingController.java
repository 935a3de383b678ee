/*
 * Adds nothing beyond SenderRecCompositeTypeMappingController, which it shares with the
 * record-type mapping controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderRecArrayTypeMappingController extends SenderRecCompositeTypeMappingController {


	
	/**
	 * Constructor
	 */
	public SenderRecArrayTypeMappingController() {	}

}
