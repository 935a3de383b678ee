/*
 * Controller with no members of its own; all behavior comes from MixedContent2Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData2Controller extends MixedContent2Controller {
	
}
