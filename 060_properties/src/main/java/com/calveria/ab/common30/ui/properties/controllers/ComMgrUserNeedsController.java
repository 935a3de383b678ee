package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

/**
 * <!-- begin-user-doc -->Controller for com mgr user needs.<!-- end-user-doc -->
 * 
 * @generated
 */
public class ComMgrUserNeedsController extends AbstractController {

}
