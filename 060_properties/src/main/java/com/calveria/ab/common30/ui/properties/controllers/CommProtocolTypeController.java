package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for communication protocol type.<!--
 * end-user-doc -->
 * @generated
 */
public class CommProtocolTypeController extends ARElementController {

}
