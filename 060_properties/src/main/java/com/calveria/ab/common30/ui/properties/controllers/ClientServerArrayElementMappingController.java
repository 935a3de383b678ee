package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for client server array element mapping
 * objects.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerArrayElementMappingController extends ARObjectController {

}
