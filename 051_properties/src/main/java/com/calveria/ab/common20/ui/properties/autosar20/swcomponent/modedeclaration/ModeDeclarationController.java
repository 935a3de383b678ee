/*
 * Adds no members, so all of its behavior is inherited from IdentifiableController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.modedeclaration;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ModeDeclarationController extends IdentifiableController
{

}
