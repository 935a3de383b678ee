/*
 * Controller with no members of its own; like SlData3Controller, it inherits everything from
 * MixedContent3Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SlData3pController extends MixedContent3Controller {
	
}
