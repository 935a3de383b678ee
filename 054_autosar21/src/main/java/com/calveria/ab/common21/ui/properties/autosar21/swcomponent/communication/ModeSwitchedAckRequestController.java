/*
 * Controller for mode-switched acknowledgement requests with no behavior of its own; everything
 * comes from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ModeSwitchedAckRequestController extends ARObjectController {

  public ModeSwitchedAckRequestController() {
    super();

  }

}
