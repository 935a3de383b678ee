/*
 * Function name definitions reuse the linker symbol definition controller as it is.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FunctionNameDefController extends LinkerSymbolDefController {	
	

}
