package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwGenericAxisParamValue} class.
 *
 */
public class SwGenericAxisParamValueController extends ARObjectController{

}
