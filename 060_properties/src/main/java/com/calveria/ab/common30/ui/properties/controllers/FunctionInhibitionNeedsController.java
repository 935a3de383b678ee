/*
 * Controller with no members, built directly on AbstractController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

public class FunctionInhibitionNeedsController extends AbstractController {
	
}
