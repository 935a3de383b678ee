/*
 * Declares no members; all behaviour is inherited from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class MappingConstraintController extends ARObjectController {



}
