/*
 * Controller for primitive types that inherits all behaviour from DatatypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PrimitiveTypeController extends DatatypeController {
}
