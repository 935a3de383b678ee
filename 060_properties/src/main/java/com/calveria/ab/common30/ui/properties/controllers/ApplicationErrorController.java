package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.portinterface.ApplicationError;

public class ApplicationErrorController extends IdentifiableController {

  /**
   * 
   * Get the value of error code of the object.
   * 
   * @param currentApplicationError - the current edited object
   * @return Integer - the value of error code of the object
   */   
  public Integer getErrorCode(ApplicationError currentApplicationError) {
    // The error code passes straight through to the model in both directions.
    return currentApplicationError.getErrorCode();
  }
  
  /**
   * 
   * Set the value of error code of the object.
   * 
   * @param currentApplicationError - the current edited object
   * @param value - the new value of error code of the current object
   */   
  public void setErrorCode(ApplicationError currentApplicationError, Integer value) {
    // The value is handed on unchanged, null included, with no range check.
    currentApplicationError.setErrorCode(value);
  }
}
