/*
 * Declares no members of its own, so every behavior comes from ValueByFormulaController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class VfController extends ValueByFormulaController {

}
