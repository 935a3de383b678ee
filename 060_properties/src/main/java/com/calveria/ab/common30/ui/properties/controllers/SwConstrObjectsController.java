/*
 * An empty subclass relying wholly on ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwConstrObjectsController extends ARObjectController {
}
