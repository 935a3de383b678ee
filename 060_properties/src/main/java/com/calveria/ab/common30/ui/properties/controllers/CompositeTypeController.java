package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds nothing; every property comes from DatatypeController.
 */
public class CompositeTypeController extends DatatypeController
{
}
