package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Declares a constant-contents controller that adds nothing to CompuScaleContentsController.
 */
public class CompuScaleConstantContentsController extends CompuScaleContentsController {

}
