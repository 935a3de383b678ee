package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

/**
 * Controller for element "ServiceComponentType".
 */
public class ServiceComponentTypeController extends AtomicSoftwareComponentTypeController {
	/* no fields to treat */
}
