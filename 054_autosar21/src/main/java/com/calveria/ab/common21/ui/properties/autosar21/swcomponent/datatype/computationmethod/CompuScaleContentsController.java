package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Common base of the scale content controllers.
 */
public class CompuScaleContentsController extends ARObjectController
{
}
