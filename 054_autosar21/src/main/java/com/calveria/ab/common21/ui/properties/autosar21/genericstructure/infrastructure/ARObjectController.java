/*
 * Supplies two visibility hooks that every subclass inherits; both ignore their subject and return
 * the constant 1.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure;

import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.properties.AbstractController;

public class ARObjectController extends AbstractController {
  
  /**
   * The subject is never read, so any object, null included, gets 1.
   */
  public int valueSetRecommendedValueActionVisibility(ARObject subject){
    return 1;
  }
  public int valueSetDefaultValueActionVisibility(ARObject subject){
    return 1;
  }
}
