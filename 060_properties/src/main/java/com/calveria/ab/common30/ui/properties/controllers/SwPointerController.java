package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwPointer} class.
 *
 */
public class SwPointerController extends ARObjectController{

}
