/*
 * Declares a controller that adds no members; all behaviour comes from DataFilterController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class AlwaysController extends DataFilterController {
}
