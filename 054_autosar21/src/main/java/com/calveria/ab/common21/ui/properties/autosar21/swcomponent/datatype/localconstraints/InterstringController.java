/*
 * Adds nothing to ARObjectController, so interstring objects use its behavior unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.localconstraints;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class InterstringController extends ARObjectController {

}
