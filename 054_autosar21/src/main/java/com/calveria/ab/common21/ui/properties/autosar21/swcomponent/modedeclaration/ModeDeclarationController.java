package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.modedeclaration;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * The Class ModeDeclarationController.
 */
public class ModeDeclarationController extends IdentifiableController
{

} /* End of ModeDeclarationController */
