/*
 * Adds no members; all behaviour is inherited from MixedContent3Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L3Controller extends MixedContent3Controller {

	
		
			
		
	
}
