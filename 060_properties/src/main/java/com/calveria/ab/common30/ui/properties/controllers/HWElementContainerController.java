/*
 * Hardware element container controller with no members of its own.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class HWElementContainerController extends HWElementController {
	

}
