package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds nothing; every property comes from ARObjectController.
 */
public class CompuConstContentController extends ARObjectController
{
}
