/*
 * Base type form that relies only on inherited ARElementController behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("all")
public class BaseTypeController  extends ARElementController {
	// Only inherited features
}
