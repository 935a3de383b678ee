package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.modedeclaration;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * The Class ModeDisablingDependencyController.
 */
public class ModeDisablingDependencyController extends ARObjectController
{

} /* End of ModeDisablingDependencyController */
