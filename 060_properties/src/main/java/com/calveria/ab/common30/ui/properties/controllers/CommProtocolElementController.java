package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for communication protocol elements.
 * <!-- end-user-doc -->
 * @generated
 */
public class CommProtocolElementController extends IdentifiableController {

}
