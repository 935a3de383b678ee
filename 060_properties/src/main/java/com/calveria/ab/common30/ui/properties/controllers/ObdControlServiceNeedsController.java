package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of ObdIoControlServiceNeeds
 */
public class ObdControlServiceNeedsController extends AbstractController {

	// default/abstract : no additional field
	
}
