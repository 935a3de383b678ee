package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of ObdInfoServiceNeeds : currently no additional field
 */
public class ObdInfoServiceNeedsController extends AbstractController {

	// default/abstract : no additional field
	
}
