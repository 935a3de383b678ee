package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Common base of the primitive type controllers.
 */
public class PrimitiveTypeController extends ARElementController {

}
