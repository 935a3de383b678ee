package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the configurationClassAffection element.
 */
public class ConfigurationClassAffectionController extends ARObjectController {

}
