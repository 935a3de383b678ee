/*
 * Controller with no members of its own; all behavior comes from MixedContent10Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData10Controller extends MixedContent10Controller {
	
}
