package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsGreaterOrEqual wizard
 */
public class NewIsGreaterOrEqualController extends DataFilterController {
}
