/*
 * Declares no members; all behaviour is inherited from IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LinScheduleTableController extends IdentifiableController {

	
		
			
		
	
}
