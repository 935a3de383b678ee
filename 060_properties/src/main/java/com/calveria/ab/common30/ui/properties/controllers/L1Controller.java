/*
 * Empty subclass; all of its behaviour comes from MixedContent1Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L1Controller extends MixedContent1Controller {

	
		
			
		
	
}
