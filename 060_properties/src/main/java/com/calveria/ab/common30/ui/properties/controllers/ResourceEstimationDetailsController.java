package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class ResourceEstimationDetails.
*/
public class ResourceEstimationDetailsController extends ARObjectController {
}
