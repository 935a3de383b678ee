/*
 * Declares nothing of its own; all behaviour comes from StringValueController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("unused")
public class LinkerSymbolValueController extends StringValueController {


}
