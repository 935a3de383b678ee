/*
 * Supplies read-only display text for the three parts of a mode disabling dependency's instance
 * reference: the required port, the mode declaration group prototype and the mode declaration.
 * Each getter formats its element with IdentifiableUtil30.getNameAndPath, and no setters are
 * provided.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class ModeDisablingDependencyDependentOnModeController extends AbstractController {
    
    public String getRPortPrototype(ModeDisablingDependencyDependentOnMode obj) {
        return IdentifiableUtil30.getNameAndPath(obj.getRPortPrototype());
    }
    
    public String getModeDeclarationGroupPrototype(ModeDisablingDependencyDependentOnMode obj) {
        return IdentifiableUtil30.getNameAndPath(obj.getModeDeclarationGroupPrototype());
    }
    
    public String getModeDeclaration(ModeDisablingDependencyDependentOnMode obj) {
        return IdentifiableUtil30.getNameAndPath(obj.getModeDeclaration());
    }
    
}
