/*
 * Adds no members of its own, so all of its behaviour comes from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication.instanceref;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class PDUGatewayEntrySourcePDUController extends ARObjectController {

}
