package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwDataDependencyArgs} class.
 *
 */
public class SwDataDependencyArgsController extends ARObjectController{

}
