/*
 * Adds no members; all accessors come from the identifiable controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class CompilerController extends IdentifiableController
{
}
