package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller for element "ConnectorPrototype".
 */
public class ConnectorPrototypeController extends IdentifiableController {
	/* no fields to treat */
}
