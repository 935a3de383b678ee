/*
 * Declares no members and inherits all behaviour from FloatParamDefController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DerivedFloatParamDefController extends FloatParamDefController {



}
