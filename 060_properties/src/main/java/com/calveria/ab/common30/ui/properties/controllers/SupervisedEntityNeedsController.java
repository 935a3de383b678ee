/*
 * Empty subclass: all behaviour comes from AbstractController, nothing is overridden.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

public class SupervisedEntityNeedsController extends AbstractController {

	
	
	
	
	
}
