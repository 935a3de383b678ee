package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * never controller
 * &#064;generated
 */
public class NeverController extends DataFilterController {
}
