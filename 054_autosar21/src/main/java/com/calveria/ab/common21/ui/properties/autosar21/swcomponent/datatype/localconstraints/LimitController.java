/*
 * Adds no members; limits are edited exactly as ValueByFormulaController edits formula values.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.localconstraints;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel.ValueByFormulaController;

public class LimitController extends ValueByFormulaController {

}
