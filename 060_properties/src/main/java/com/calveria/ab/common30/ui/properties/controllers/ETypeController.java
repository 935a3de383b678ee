package com.calveria.ab.common30.ui.properties.controllers;

/**
 * A class EType controller.
 * 
 */
public class ETypeController extends ARObjectController {

}
