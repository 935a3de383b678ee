/*
 * Declares an empty controller that takes all its behaviour from ARElementController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class CommProtocolTypeController extends ARElementController {

}
