package com.calveria.ab.common30.ui.properties.controllers;

/**
 * Controller for model entity {@link AsynchronousServerCallPoint}
 */
@SuppressWarnings("all")
public class AsynchronousServerCallPointController
    extends ServerCallPointController
{
  // Contains only inherited features ... 
}
