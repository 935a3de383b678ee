/*
 * Shared superclass of the mode switch, sender and server com spec controllers; it only inherits
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class PPortComSpecController extends ARObjectController {

  public PPortComSpecController() {
    super();

  }

}
