/*
 * Adds no members; all behaviour is inherited from ValueByFormulaController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LimitController extends ValueByFormulaController {
	
	
}
