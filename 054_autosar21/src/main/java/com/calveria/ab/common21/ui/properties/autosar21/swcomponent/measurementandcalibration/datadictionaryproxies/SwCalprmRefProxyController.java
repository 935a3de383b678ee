/*
 * Declares a controller with no members of its own, so everything it offers is inherited from
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class SwCalprmRefProxyController extends ARObjectController {

}
