/*
 * Adds no members, so all of its behavior comes unchanged from
 * AtomicSoftwareComponentTypeController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

public class ServiceComponentTypeController extends AtomicSoftwareComponentTypeController {

}
