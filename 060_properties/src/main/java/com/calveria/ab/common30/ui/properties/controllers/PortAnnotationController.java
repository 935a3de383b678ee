/*
 * Adds no members; all behaviour is inherited from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PortAnnotationController extends ARObjectController {

}
