package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.implementation.Code;
import autosar3x.commonstructure.implementation.CodeTypeEnum;

/**
 * <!-- begin-user-doc -->Controller for code.<!-- end-user-doc -->
 * @generated
 */
public class CodeController extends IdentifiableController {

	/**
	 * @generated NOT
	 */
	public void setType(Code c, CodeTypeEnum cte) {
		c.setType(cte);
	}

}
