package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Declares no members of its own, inheriting everything from ARObjectController unchanged.
 */
public class VtController extends ARObjectController {

}
