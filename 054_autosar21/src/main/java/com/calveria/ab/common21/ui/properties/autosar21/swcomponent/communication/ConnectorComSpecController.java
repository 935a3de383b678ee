/*
 * Shared superclass of the client-server and sender-receiver connector controllers; it only
 * inherits ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ConnectorComSpecController extends ARObjectController {

  public ConnectorComSpecController() {
    super();

  }

}
