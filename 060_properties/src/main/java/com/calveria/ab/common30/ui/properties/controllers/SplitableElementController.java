/*
 * Property controller with no members; all behavior comes from PackageableElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SplitableElementController extends PackageableElementController {
	
}
