/*
 * Declares no members and inherits all behaviour from ARElementController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DatatypeController extends ARElementController {




}
