package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Controller for element "ComponentType".
 */
public class ComponentTypeController extends ARElementController {
	/* no fields to treat */
}
