/*
 * Shared superclass of the client and receiver com spec controllers; it only inherits
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class RPortComSpecController extends ARObjectController {

  public RPortComSpecController() {
    super();

  }

}
