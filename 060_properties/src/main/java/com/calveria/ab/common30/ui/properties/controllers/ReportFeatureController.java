package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class ReportFeature.
*/
public class ReportFeatureController extends ARObjectController {
}
