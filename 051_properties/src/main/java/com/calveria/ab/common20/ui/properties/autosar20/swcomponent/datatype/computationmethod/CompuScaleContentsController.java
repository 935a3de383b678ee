/*
 * Declares no members, so it works only through what it inherits from ARObjectController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class CompuScaleContentsController extends ARObjectController
{
}
