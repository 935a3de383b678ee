package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

/**
 * receiverComSpec controller
 * &#064;generated
 */
public class ReceiverComSpecController extends RPortComSpecController {
}
