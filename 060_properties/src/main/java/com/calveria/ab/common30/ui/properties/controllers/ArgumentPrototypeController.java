/*
 * Reads and writes the direction of an argument prototype, passing each value straight through to
 * the model object.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.DirectionKind;

public class ArgumentPrototypeController extends DataPrototypeController {

  public void setDirection(ArgumentPrototype obj, DirectionKind dir) {
    obj.setDirection(dir);
  }
  
  public DirectionKind getDirection(ArgumentPrototype obj) {
    return obj.getDirection();
  }
  
}
