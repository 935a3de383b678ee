/*
 * Atomic software component type controller that adds nothing for service component types.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ServiceComponentTypeController extends AtomicSoftwareComponentTypeController {
}
