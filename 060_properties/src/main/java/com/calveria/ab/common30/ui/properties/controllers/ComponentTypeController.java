package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds nothing; every property comes from ARElementController.
 */
public class ComponentTypeController extends ARElementController
{
}
