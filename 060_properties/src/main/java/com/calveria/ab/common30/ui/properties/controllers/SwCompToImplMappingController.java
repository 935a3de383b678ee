/*
 * No members of its own; all behavior comes from IdentifiableController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwCompToImplMappingController extends IdentifiableController {
}
