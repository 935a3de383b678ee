package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for communication filter.<!-- end-user-doc -->
 * @generated
 */
public class CommunicationFilterController extends ARObjectController {

}
