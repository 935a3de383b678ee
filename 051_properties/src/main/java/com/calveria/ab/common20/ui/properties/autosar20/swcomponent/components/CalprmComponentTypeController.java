package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

/**
 * Controller for element "CalprmComponentType".
 */
public class CalprmComponentTypeController extends ComponentTypeController {
	/* no fields to treat */
}
