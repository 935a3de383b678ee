/*
 * Adds no members and inherits all of its element handling from ARElementController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class DatatypeController extends ARElementController {

}
