package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * Controller of ObdRatioServiceNeeds
 */
public class ObdRatioServiceNeedsController extends AbstractController {

}
