package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsLessOrEqual controller
 * &#064;generated
 */
public class NewIsLessOrEqualController extends DataFilterController {
}
