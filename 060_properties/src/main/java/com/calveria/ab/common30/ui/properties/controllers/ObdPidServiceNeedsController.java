package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of ObdPidServiceNeeds
 */
public class ObdPidServiceNeedsController extends AbstractController {

	// default/abstract : no additional field
	
}
