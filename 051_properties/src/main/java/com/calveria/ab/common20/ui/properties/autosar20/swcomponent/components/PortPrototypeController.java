package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller for element "PortPrototype".
 */
@SuppressWarnings("rawtypes")
public class PortPrototypeController extends IdentifiableController {
	/* no fields to treat */
}
