/*
 * Empty subclass that relies entirely on IdentifiableController for its behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LinSchedulingTableController extends IdentifiableController {

	
		
			
		
	
}
