/*
 * Property controller with no members of its own, extending ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FtController extends ARObjectController {	
	

}
