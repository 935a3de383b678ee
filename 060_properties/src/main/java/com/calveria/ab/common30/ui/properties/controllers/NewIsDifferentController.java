package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsDifferent wizard
 */
public class NewIsDifferentController extends DataFilterController {
}
