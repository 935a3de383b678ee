/*
 * Controller with no members of its own; all behavior comes from MixedContent5Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData5Controller extends MixedContent5Controller {
	
}
