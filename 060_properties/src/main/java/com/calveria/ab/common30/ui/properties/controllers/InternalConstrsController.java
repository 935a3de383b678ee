/*
 * Property controller for internal constraints that adds nothing to ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class InternalConstrsController extends ARObjectController {}
