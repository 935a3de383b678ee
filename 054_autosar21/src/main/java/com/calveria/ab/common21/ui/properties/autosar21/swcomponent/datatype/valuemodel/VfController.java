/*
 * Adds nothing to ValueByFormulaController and inherits all its behavior.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel;

public class VfController extends ValueByFormulaController {

}
