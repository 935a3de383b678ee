/*
 * Property controller with no members; all behavior comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SignalGatewayEntryDestinationClusterSignalController extends ARObjectController {
	
}
