/*
 * Declares no members and inherits all behaviour from AbstractController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

public class DiagnosticCommunicationNeedsController extends AbstractController {

}
