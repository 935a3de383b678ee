/*
 * Form controller for FIBEX elements; all behavior comes from PackageableElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FibexElementController extends PackageableElementController {
	
}
