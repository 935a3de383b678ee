/*
 * Adds no members, so all its behavior comes unchanged from SwCalprmRefProxyController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies;

public class swCalprmRefController extends SwCalprmRefProxyController {

}
