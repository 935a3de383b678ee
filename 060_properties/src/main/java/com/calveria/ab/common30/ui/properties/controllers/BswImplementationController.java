/*
 * Adds no members, so all behaviour comes from ImplementationController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class BswImplementationController extends ImplementationController
{
}
