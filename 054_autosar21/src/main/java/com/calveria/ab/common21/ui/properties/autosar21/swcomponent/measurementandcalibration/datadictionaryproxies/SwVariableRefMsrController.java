/*
 * Adds no members, so all its behavior comes unchanged from SwVariableRefProxyController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies;

public class SwVariableRefMsrController extends SwVariableRefProxyController {

}
