/*
 * Declares no members, so everything it does comes from ServiceNeedsController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

public class ComMUserNeedsController extends ServiceNeedsController {
}
