package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

/**
 * Controller for element "AtomicSoftwareComponentType".
 */
public class AtomicSoftwareComponentTypeController extends ComponentTypeController {
	/* no fields to treat */
}
