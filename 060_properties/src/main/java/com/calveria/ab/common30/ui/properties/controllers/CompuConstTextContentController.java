/*
 * Adds no members; inherits from the generic constant-content controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class CompuConstTextContentController extends CompuConstContentController
{
}
