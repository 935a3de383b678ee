package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the ConstantSpecification element.
 */
public class ConstantSpecificationController extends ARElementController {

}
