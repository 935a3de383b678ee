/*
 * Declares nothing of its own; it relies entirely on MixedContent5Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L5Controller extends MixedContent5Controller {

	
		
			
		
	
}
