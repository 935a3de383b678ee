/*
 * Declares no members; all behaviour comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class MemoryAccessController extends ARObjectController {

	
		
			
		
	
}
