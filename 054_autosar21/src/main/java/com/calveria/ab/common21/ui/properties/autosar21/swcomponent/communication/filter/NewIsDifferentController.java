/*
 * Adds no members, so all of its behavior comes unchanged from DataFilterController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

public class NewIsDifferentController extends DataFilterController {

}
