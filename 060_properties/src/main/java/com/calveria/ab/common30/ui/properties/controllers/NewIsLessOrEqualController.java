package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller of NewIsLessOrEqual wizard
 */
public class NewIsLessOrEqualController extends DataFilterController {
}
