package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwDataDependency} class.
 *
 */
public class SwDataDependencyController extends ARObjectController{

}
