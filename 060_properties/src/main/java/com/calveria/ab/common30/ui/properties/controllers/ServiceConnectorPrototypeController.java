/*
 * Connector prototype controller that adds nothing for service connector prototypes.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ServiceConnectorPrototypeController extends ConnectorPrototypeController {
}
