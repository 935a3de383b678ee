/*
 * Empty subclass of ARObjectController; every behaviour it offers is inherited.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DataFilterController extends ARObjectController {

}
