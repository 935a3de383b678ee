/*
 * Empty base shared by the fixed, list and range speed controllers.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class CommunicationSpeedController extends ARObjectController{

}
