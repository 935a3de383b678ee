/*
 * Declares no members; everything it does comes from IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class PackageableElementController extends IdentifiableController {
	
	


	

	
}
