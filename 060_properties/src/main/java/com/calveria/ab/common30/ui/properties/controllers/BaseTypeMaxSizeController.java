/*
 * Maximum-size base type form; all its behaviour comes from BaseTypeSizeDefintionController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

@SuppressWarnings("all")
public class BaseTypeMaxSizeController  extends BaseTypeSizeDefintionController {
// Only inherited features

}
