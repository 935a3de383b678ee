package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.common30.ui.properties.Methods;

public class AUTOSARController extends ARObjectController {
  
  /**
   * 
   * Get the value of file of the object.
   * 
   * @param currentAUTOSAR -  the current edited object
   * @return String - the value of file of the object
   */   
  public String getFile(AUTOSAR currentAUTOSAR) {
    // The file is looked up through Methods on the object; nothing is stored here.
    return Methods.getSaveFile((ARObject) currentAUTOSAR);
  }

  /**
   * Constant code 2 for every object, whatever its file.
   */
  public int getFileVisibility(AUTOSAR currentAUTOSAR) {
    return 2;
  }

  
}
