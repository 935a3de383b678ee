/*
 * Adds no members; behaviour is inherited from ARObjectController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SupportsSafetyController extends ARObjectController {

}
