/*
 * Exposes the error code of an ApplicationError as a getter and setter pair that takes the element
 * as its first argument. This is the getX(element) and setX(element, value) shape that
 * AttributeBinding calls by name.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.vfberrors;

import autosar20.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ApplicationErrorController extends IdentifiableController  {

    public Integer getErrorCode(ApplicationError currentApplicationError){
        return currentApplicationError.getErrorCode();
    }

    public void setErrorCode(ApplicationError currentApplicationError, Integer value){
        // The Integer is handed to the model as given, so a null value reaches setErrorCode as
        // null.
        currentApplicationError.setErrorCode(value);
    }
}
