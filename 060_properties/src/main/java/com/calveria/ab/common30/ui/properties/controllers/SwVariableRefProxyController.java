/*
 * Controller for SwVariableRefProxy that adds nothing to ARObjectController;
 * SwVariableRefMsrController extends it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwVariableRefProxyController extends ARObjectController {

}
