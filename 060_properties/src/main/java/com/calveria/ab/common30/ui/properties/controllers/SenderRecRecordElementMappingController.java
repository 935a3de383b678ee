/*
 * Property controller with only a constructor; ARObjectController supplies the rest.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderRecRecordElementMappingController extends ARObjectController {


	
	/**
	 * Constructor
	 */
	public SenderRecRecordElementMappingController() {	}

}
