package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for client server record element mapping
 * objects.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerRecordElementMappingController extends ARObjectController {

}
