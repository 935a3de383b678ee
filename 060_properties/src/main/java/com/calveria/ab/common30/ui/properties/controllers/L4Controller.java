/*
 * Empty subclass whose entire behaviour comes from MixedContent4Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class L4Controller extends MixedContent4Controller {

	
		
			
		
	
}
