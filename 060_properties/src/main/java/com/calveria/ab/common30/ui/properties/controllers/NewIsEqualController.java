package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsEqual wizard
 */
public class NewIsEqualController extends DataFilterController {
}
