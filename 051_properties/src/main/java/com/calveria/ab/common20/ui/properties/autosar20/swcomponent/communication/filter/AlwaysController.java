package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

/**
 * always controller
 * &#064;generated
 */
public class AlwaysController extends DataFilterController {
}
