/*
 * Controller for SwVariableRefMsr that adds nothing to SwVariableRefProxyController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwVariableRefMsrController extends SwVariableRefProxyController {

}
