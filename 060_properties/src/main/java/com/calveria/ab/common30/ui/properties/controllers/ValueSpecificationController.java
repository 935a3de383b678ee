/*
 * Declares no members of its own, so every behavior comes from DataPrototypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ValueSpecificationController extends DataPrototypeController {

}
