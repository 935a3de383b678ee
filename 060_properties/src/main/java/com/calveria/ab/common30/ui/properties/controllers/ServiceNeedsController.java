/*
 * Property controller that adds nothing to what it inherits from PortAnnotationController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ServiceNeedsController extends PortAnnotationController {
}
