package com.calveria.ab.common30.ui.properties.controllers;

/**
 * A class DocRevision controller.
 */
public class DocRevisionController extends ARObjectController {

}
