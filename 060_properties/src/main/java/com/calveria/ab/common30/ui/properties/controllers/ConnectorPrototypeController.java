package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the ConnectorPrototype element.
 */
public class ConnectorPrototypeController extends IdentifiableController {

}
