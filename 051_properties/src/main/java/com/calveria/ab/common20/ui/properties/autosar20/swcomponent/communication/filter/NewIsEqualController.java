package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsEqual controller
 * &#064;generated
 */
public class NewIsEqualController extends DataFilterController {
}
