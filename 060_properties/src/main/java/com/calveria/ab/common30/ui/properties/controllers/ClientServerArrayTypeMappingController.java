package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for client server array to array type
 * mapping.<!-- end-user-doc -->
 * @generated
 */
public class ClientServerArrayTypeMappingController extends ClientServerCompositeTypeMappingController {

}
