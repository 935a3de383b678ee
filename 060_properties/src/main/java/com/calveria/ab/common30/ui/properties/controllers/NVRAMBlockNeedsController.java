package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NvBlockNeeds->ServiceNeeds wizard
 */
public class NVRAMBlockNeedsController extends ServiceNeedsController {

	// default/abstract : no additional field
	
}
