package com.calveria.ab.common30.ui.properties.controllers;

/**
 * All behaviour is inherited from PrimitiveTypeController, and nothing is overridden here.
 */
@SuppressWarnings("all")
public class BooleanTypeController
  extends PrimitiveTypeController
{
  
  // overrides - NONE
  // local implementations - NONE
}
