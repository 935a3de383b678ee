/*
 * Function name values reuse the linker symbol value controller as it is.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FunctionNameValueController extends LinkerSymbolValueController {	
	

}
