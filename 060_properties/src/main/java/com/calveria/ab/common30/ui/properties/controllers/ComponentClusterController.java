/*
 * Adds no members; all behaviour comes from the mapping-constraint controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ComponentClusterController extends MappingConstraintController
{
}
