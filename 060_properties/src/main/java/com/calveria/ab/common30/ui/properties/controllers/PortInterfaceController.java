/*
 * Adds no members; all behaviour is inherited from ARElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PortInterfaceController extends ARElementController {

}
