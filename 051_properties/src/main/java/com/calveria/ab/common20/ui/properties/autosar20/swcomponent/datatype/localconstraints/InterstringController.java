/*
 * Adds no members of its own; all property handling comes from ARObjectController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.localconstraints;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class InterstringController extends ARObjectController{
}
