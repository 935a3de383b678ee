/*
 * Declares no members, so all its behaviour is inherited from ARObjectController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class CompuContentController extends ARObjectController
{
}
