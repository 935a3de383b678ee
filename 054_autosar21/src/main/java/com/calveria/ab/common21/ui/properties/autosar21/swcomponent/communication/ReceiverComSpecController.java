/*
 * Sits between RPortComSpecController and the queued receiver controller, adding no members.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

public class ReceiverComSpecController extends RPortComSpecController {

  public ReceiverComSpecController() {
    super();

  }

}
