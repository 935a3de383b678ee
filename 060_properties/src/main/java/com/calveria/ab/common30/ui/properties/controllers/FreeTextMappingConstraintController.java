/*
 * Mapping constraint controller with no members of its own.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FreeTextMappingConstraintController extends MappingConstraintController {	
	

}
