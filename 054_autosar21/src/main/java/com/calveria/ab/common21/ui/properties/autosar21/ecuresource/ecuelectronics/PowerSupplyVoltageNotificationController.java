/*
 * Declares no members, so a PowerSupplyVoltageNotification gets all its editing behaviour from
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class PowerSupplyVoltageNotificationController extends ARObjectController {

}
