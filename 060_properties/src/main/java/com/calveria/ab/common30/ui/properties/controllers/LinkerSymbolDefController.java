/*
 * Adds no members; all behaviour comes from StringParamDefController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LinkerSymbolDefController extends StringParamDefController {

	
		
			
		
	
}
