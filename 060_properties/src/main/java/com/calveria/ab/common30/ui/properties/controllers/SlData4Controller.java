/*
 * Controller with no members of its own; all behavior comes from MixedContent4Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData4Controller extends MixedContent4Controller {
	
}
