/*
 * Controller with no members of its own; all behavior comes from MixedContent1Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData1Controller extends MixedContent1Controller {
	
}
