/*
 * Adds no members, so all behaviour comes from ComponentTypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class CalprmComponentTypeController extends ComponentTypeController
{
}
