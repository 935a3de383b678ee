package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components.ComponentTypeController;

/**
 * Controller for element "CompositionType".
 */
public class CompositionTypeController extends ComponentTypeController {
	/* no fields to treat */
}
