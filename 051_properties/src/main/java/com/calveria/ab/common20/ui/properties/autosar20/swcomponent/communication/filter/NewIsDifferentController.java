package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * newIsDifferent controller
 * &#064;generated
 */
public class NewIsDifferentController extends DataFilterController {
}
