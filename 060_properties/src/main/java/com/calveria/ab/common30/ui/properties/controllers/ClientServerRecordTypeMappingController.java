package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for client server to record type
 * mapping.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerRecordTypeMappingController extends ClientServerCompositeTypeMappingController {

}
