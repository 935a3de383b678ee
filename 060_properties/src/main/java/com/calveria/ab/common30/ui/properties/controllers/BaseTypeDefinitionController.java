/*
 * Base type definition form that adds nothing to ARObjectController's behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("all")
public class BaseTypeDefinitionController  extends ARObjectController {
// Only inherited features
}
