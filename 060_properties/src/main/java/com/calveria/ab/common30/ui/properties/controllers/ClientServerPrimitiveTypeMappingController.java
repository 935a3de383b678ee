package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for client server primitive type
 * mapping.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerPrimitiveTypeMappingController extends ARObjectController {

}
