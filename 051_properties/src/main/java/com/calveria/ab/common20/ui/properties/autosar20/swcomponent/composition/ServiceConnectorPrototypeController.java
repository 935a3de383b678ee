package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

/**
 * Controller for element "ServiceConnectorPrototype".
 */
public class ServiceConnectorPrototypeController extends ConnectorPrototypeController {
	/* no fields to treat */
}
