package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

/**
 * queuedReceiverComSpec controller
 * &#064;generated
 */
public class QueuedReceiverComSpecController extends ReceiverComSpecController {
}
