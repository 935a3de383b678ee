package com.calveria.ab.common30.ui.properties.controllers;

/**
 * <!-- begin-user-doc -->Controller for CommonSignalPath element.<!--
 * end-user-doc -->
 * 
 * @generated
 */
public class CommonSignalPathController extends SignalPathConstraintController {

}
