package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsLess controller
 * &#064;generated
 */
public class NewIsLessController extends DataFilterController {
}
