/*
 * Declares no members at all, so it behaves exactly as ARObjectController does.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SdgController extends ARObjectController{

}
