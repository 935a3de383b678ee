/*
 * Controller with no members of its own; all behavior comes from MixedContent3Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData3Controller extends MixedContent3Controller {
	
}
