package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds no behaviour of its own; everything comes from CompuContentController.
 */
public class CompuScalesController extends CompuContentController {

}
