/*
 * Adds no members, so it behaves exactly like the ServiceNeedsController it extends.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

public class NVRAMBlockNeedsController extends ServiceNeedsController {

}
