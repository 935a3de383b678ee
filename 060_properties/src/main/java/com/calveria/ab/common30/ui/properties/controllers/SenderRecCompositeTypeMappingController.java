/*
 * Common parent of the array-type and record-type mapping controllers, adding nothing to
 * ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderRecCompositeTypeMappingController extends ARObjectController {

	/**
	 * Constructor
	 */
	public SenderRecCompositeTypeMappingController() {	}

}
