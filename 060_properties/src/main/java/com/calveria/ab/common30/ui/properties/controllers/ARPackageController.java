/*
 * Declares a controller that adds no members; all behaviour comes from IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ARPackageController extends IdentifiableController {
}
