/*
 * Sits between PPortComSpecController and the queued sender controller, adding no members.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

public class SenderComSpecController extends PPortComSpecController {

  public SenderComSpecController() {
    super();

  }

}
