/*
 * Declares a controller that adds no members; all behaviour comes from
 * NonSplitableElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ARElementController extends NonSplitableElementController {
}
