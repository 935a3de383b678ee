/*
 * Adds nothing to PPortComSpecController; the constructor only calls super.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

public class ModeSwitchComSpecController extends PPortComSpecController {

  public ModeSwitchComSpecController() {
    super();

  }

}
