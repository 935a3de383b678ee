package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for com manager user needs.<!-- end-user-doc
 * -->
 * @generated
 */
public class ComMUserNeedsController extends ServiceNeedsController {

}
