package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the DataConstr element.
 */
public class DataConstrController extends ARElementController {
}
