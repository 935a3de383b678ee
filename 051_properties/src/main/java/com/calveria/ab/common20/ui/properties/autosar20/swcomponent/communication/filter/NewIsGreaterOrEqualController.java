package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsGreaterOrEqual controller
 * &#064;generated
 */
public class NewIsGreaterOrEqualController extends DataFilterController {
}
