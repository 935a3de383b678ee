package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds nothing; every property comes from ComponentTypeController.
 */
public class CompositionTypeController extends ComponentTypeController
{
}
