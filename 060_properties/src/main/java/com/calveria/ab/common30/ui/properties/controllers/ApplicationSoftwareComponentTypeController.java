/*
 * Declares a controller that adds no members; all behaviour comes from
 * AtomicSoftwareComponentTypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ApplicationSoftwareComponentTypeController extends AtomicSoftwareComponentTypeController {
}
