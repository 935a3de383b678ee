/*
 * Subclass of SwCalprmRefProxyController with an empty body; it adds no members and takes all
 * behavior from its parent.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.datadictionaryproxies.SwCalprmRefProxyController;

public class ArCalprmRefController extends SwCalprmRefProxyController {

}
