package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of Never wizard
 */
public class NeverController extends DataFilterController {
}
