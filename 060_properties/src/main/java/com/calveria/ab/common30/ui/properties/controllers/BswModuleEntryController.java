/*
 * Adds no members, so all behaviour comes from ARElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class BswModuleEntryController extends ARElementController
{
}
