package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of NvBlockNeeds
 */
public class NvBlockNeedsController extends AbstractController {

	// default/abstract : no additional field

}
