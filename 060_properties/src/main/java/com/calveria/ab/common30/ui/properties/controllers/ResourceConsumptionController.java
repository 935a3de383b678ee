package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class ResourceConsumption.
*/
public class ResourceConsumptionController extends IdentifiableController {
}
