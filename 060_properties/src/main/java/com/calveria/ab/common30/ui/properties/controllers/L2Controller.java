/*
 * Declares no members; MixedContent2Controller supplies all of its behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L2Controller extends MixedContent2Controller {

	
		
			
		
	
}
