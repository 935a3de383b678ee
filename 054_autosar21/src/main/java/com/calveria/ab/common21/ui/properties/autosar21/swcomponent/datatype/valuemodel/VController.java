/*
 * Declares no members of its own, so it behaves exactly like ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.valuemodel;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class VController extends ARObjectController {

}
