package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the ConstantReference element.
 */
public class ConstantReferenceController extends ValueSpecificationController {

}
