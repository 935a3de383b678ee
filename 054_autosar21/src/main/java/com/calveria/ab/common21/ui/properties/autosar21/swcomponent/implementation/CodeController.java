/*
 * Sets a code object's type by passing the chosen CodeTypeEnum constant unchanged to the model;
 * all other editing comes from IdentifiableController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

import autosar21.swcomponent.implementation.Code;
import autosar21.swcomponent.implementation.CodeTypeEnum;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class CodeController extends IdentifiableController {

	public void setType(Code currentCode, CodeTypeEnum value) {
		currentCode.setType(value);
	}
}
