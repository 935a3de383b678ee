/*
 * Adds nothing to ValueByFormulaController; every member is inherited from it.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel.ValueByFormulaController;

public class CompuGenericMathController extends ValueByFormulaController {

}
