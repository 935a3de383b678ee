/*
 * Required port com spec controller; every behavior is inherited from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class RPortComSpecController extends ARObjectController {
}
