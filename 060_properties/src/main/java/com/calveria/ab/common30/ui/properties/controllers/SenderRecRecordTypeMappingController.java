/*
 * Adds nothing beyond SenderRecCompositeTypeMappingController, the same parent the array-type
 * variant uses.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderRecRecordTypeMappingController extends SenderRecCompositeTypeMappingController {


	
	/**
	 * Constructor
	 */
	public SenderRecRecordTypeMappingController() {	}

}
