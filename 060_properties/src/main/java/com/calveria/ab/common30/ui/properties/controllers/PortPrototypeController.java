/*
 * Adds no members; all behaviour is inherited from IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PortPrototypeController extends IdentifiableController {

}
