package com.calveria.ab.common30.ui.properties.controllers;

/**
 * 
 * PROPERTIES Controller for {@link SwRecordLayoutGroupContent} class.
 *
 */
public class SwRecordLayoutGroupContentController extends ARObjectController{

}
