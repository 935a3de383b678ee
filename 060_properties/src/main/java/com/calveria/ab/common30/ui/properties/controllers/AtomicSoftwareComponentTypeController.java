/*
 * Atomic software component form that uses only what ComponentTypeController provides.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class AtomicSoftwareComponentTypeController extends ComponentTypeController {
 

}
