/*
 * Sits under NonSplitableElementController, through which it inherits the identifiable properties
 * and actions, adding none of its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.NonSplitableElementController;

public class ARElementController extends NonSplitableElementController 	{

}
