/*
 * Read-only display of the three targets of a mode-disabling dependency instance reference: the
 * R-port prototype, the mode declaration group prototype and the mode declaration, each formatted
 * as name and path by IdentifiableUtil21.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.modedeclaration.instanceref;

import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

/**
 * The Class ModeDisablingDependencyDependentOnModeController.
 */
public class ModeDisablingDependencyDependentOnModeController extends AbstractController
{

    public String getRPortPrototype(final ModeDisablingDependencyDependentOnMode obj)
    {
        return IdentifiableUtil21.getNameAndPath(obj.getRPortPrototype());
    }

    public String getModeDeclarationGroupPrototype(final ModeDisablingDependencyDependentOnMode obj)
    {
        return IdentifiableUtil21.getNameAndPath(obj.getModeDeclarationGroupPrototype());
    }

    public String getModeDeclaration(final ModeDisablingDependencyDependentOnMode obj)
    {
        return IdentifiableUtil21.getNameAndPath(obj.getModeDeclaration());
    }

} /* End of ModeDisablingDependencyDependentOnModeController */
