/*
 * Declares no members yet serves as the shared base of LimitController and VfController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ValueByFormulaController extends ARObjectController {

}
