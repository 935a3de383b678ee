/*
 * Adds no members; everything is inherited from ValueByFormulaController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.valuemodel;

public class VfController extends ValueByFormulaController {

}
