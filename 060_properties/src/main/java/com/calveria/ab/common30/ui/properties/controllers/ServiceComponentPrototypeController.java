/*
 * Identifiable controller that adds nothing for service component prototypes.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ServiceComponentPrototypeController extends IdentifiableController {
}
