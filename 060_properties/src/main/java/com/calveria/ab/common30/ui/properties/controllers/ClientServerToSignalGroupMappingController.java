package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for data mapping between client server
 * and signal group.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerToSignalGroupMappingController extends DataMappingController {

}
