/*
 * Adds no members; all properties and actions come from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class EcuResourceEstimationController extends ARObjectController {

}
