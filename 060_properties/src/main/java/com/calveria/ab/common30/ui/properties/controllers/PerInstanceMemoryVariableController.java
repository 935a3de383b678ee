/*
 * Adds no members; every property behaviour is inherited from DataPrototypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PerInstanceMemoryVariableController extends DataPrototypeController {
}
