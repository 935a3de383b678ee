/*
 * Adds no members to ValueByFormulaController, so it behaves exactly like that class.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.valuemodel.ValueByFormulaController;

public class CompuGenericMathController extends ValueByFormulaController
{
}
