/*
 * Declares no members and inherits all behaviour from IdentifiableController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DependencyController extends IdentifiableController {

}
