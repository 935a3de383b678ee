package com.calveria.ab.common30.ui.properties.controllers;

/**
 * All behaviour is inherited from ResourceEstimationDetailsController, and nothing is overridden
 * here.
 */
@SuppressWarnings("all")
public class BSWResourceEstimationController  extends ResourceEstimationDetailsController {

	// default controller methods are suitable for this type
}
