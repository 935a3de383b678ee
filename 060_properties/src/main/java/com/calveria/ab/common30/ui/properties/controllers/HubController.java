/*
 * Hub properties use only what TopologyElementController provides.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class HubController extends TopologyElementController {
	
}
