package com.calveria.ab.common30.ui.properties.controllers;

/**
 * A class DisplayName model controller.
 */
public class DisplayNameController extends ARObjectController {

}
