/*
 * Declares no members, so all behavior comes from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class CompuDefaultValueController extends ARObjectController {

}
