/*
 * Indirect base type definition form that uses only inherited BaseTypeDefinitionController
 * behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("all")
public class BaseTypeIndirectDefinitionController  extends BaseTypeDefinitionController {
//Only inherited features

}
