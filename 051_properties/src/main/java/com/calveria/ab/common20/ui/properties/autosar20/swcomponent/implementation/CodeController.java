/*
 * Adds only a setter that writes the chosen code type enum to the Code element; everything else is
 * inherited from IdentifiableController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import autosar20.swcomponent.implementation.Code;
import autosar20.swcomponent.implementation.CodeTypeEnum;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

	public class CodeController extends IdentifiableController {
		public void setType(Code currentCode, CodeTypeEnum value) {
			currentCode.setType(value);
		}
	}
