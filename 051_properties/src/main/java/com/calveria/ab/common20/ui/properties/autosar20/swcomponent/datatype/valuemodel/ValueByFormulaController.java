/*
 * Adds no members, and it serves as the base for both VfController and LimitController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.valuemodel;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class ValueByFormulaController extends ARObjectController {

}
