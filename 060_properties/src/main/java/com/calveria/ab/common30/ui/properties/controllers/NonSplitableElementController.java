/*
 * Reuses PackageableElementController as is, adding no fields or behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class NonSplitableElementController extends PackageableElementController{

}
