/*
 * Declares no members of its own, so its behaviour is whatever ARObjectController provides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class PowerDriverNotificationController extends ARObjectController {

}
