package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Adds no members. Everything for this element comes from ARObjectController.
 */
public class CommunicationMatrixTypeCommunicationClusterController extends ARObjectController {
}
