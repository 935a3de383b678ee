package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for ClientIdMapping
 * ARObject.<!-- end-user-doc -->
 * @generated
 */
public class ClientIdMappingController extends ARObjectController {

}
