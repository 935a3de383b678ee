/*
 * Empty subclass; every property action comes from CommunicationClusterController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LinClusterController extends CommunicationClusterController {

	
			
		
}
