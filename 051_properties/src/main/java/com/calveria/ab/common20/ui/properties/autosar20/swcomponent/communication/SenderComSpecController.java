package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

/**
 * senderComSpec controller
 * &#064;generated
 */
public class SenderComSpecController extends PPortComSpecController {}
