/*
 * Resource estimation controller with no members of its own; all its behavior comes from
 * ResourceEstimationDetailsController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class RTERessourceEstimationController extends ResourceEstimationDetailsController {
}
