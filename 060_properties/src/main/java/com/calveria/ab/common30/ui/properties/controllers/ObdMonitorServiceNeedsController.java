package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of ObdMonitorServiceNeeds
 */
public class ObdMonitorServiceNeedsController extends AbstractController {

	// default/abstract : no additional field
	
}
