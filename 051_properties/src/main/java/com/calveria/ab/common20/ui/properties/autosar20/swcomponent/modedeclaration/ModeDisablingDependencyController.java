/*
 * Adds no members, so all of its behavior comes from ARObjectController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.modedeclaration;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class ModeDisablingDependencyController extends ARObjectController
{

}
