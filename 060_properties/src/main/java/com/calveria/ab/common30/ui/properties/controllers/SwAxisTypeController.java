/*
 * Adds no members; all behavior is inherited from ARElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwAxisTypeController extends ARElementController {

}
