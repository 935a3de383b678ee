package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

/**
 * modeSwitchComSpec controller
 * &#064;generated
 */
public class ModeSwitchComSpecController extends PPortComSpecController {
}
