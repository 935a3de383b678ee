/*
 * Adds no members, so it behaves exactly like NonSplitableElementController, which it extends.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.NonSplitableElementController;

public class ARElementController extends NonSplitableElementController {

}
