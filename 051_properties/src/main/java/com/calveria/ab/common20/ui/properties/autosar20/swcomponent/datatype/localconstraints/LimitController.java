/*
 * Adds no members; it takes all its behaviour from ValueByFormulaController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.localconstraints;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.valuemodel.ValueByFormulaController;

public class LimitController extends ValueByFormulaController{

}
