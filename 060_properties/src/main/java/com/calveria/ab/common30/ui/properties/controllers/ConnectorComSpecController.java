package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for the ConnectorComSpec element.
 */
public class ConnectorComSpecController extends ARObjectController {

}
