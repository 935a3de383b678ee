/*
 * Exposes the error code of an application error to a property form, reading it and writing it on
 * the model directly with no validation, while naming comes from IdentifiableController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.vfberrors;

import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ApplicationErrorController extends IdentifiableController {
	/**
	 * Gets the value of errorCode attribute.
	 */
	public Integer getErrorCode(ApplicationError currentApplicationError) {
		return currentApplicationError.getErrorCode();
	}
	/**
	 * Sets the value of errorCode attribute.
	 */
	public void setErrorCode(ApplicationError currentApplicationError, Integer value) {
		currentApplicationError.setErrorCode(value);
	}
}
