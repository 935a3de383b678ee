/*
 * Controller that relies entirely on ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SequenceCounterMappingController extends ARObjectController {
}
