/*
 * Controller for SwServiceArg that adds nothing to IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwServiceArgController extends IdentifiableController {

}
