/*
 * Adds nothing of its own; it inherits everything from MixedContent10Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L10Controller extends MixedContent10Controller {

	
		
			
		
	
}
