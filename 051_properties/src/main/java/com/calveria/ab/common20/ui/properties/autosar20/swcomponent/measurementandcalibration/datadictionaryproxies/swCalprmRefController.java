/*
 * Adds no members and inherits everything from SwCalprmRefProxyController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.datadictionaryproxies;

public class swCalprmRefController extends SwCalprmRefProxyController
{

}
