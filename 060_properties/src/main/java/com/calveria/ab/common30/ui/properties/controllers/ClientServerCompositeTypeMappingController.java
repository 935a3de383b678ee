package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Base controller for client server to composite data
 * type mappings.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerCompositeTypeMappingController extends ARObjectController {

}
