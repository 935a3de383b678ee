/*
 * Controller for SwcNvBlockNeeds that builds directly on AbstractController and adds nothing to
 * it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

public class SwcNvBlockNeedsController extends AbstractController {

}
