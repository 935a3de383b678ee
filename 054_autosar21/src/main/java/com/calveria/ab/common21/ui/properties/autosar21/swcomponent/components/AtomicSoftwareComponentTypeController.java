/*
 * Adds no members, so all of its behavior comes unchanged from ComponentTypeController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

public class AtomicSoftwareComponentTypeController extends ComponentTypeController {

}
