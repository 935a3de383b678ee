package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsGreater controller
 * &#064;generated
 */
public class NewIsGreaterController extends DataFilterController {
}
