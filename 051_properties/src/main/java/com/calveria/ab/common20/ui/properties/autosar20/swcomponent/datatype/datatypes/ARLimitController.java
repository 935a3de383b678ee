/*
 * Adds no members of its own; all of its property-editing behaviour comes from ARObjectController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class ARLimitController extends ARObjectController {

}
