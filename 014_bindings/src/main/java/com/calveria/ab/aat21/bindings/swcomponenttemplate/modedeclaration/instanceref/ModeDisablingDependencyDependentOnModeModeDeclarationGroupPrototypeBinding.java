package com.calveria.ab.aat21.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref.AbstractModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * This binding allows to select a
 * {@link autosar21.swcomponent.modedeclaration.ModeDeclarationGroup
 * ModeDeclarationGroup} to the base of the instance reference
 * {@link autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode
 * ModeDisablingDependencyDependentOnMode}.
 * 
 *
 */
public class ModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding
        extends AbstractModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding {

    /**
     * Create a binding for the property base of a
     * {@link autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode
     * ModeDisablingDependencyDependentOnMode} instance reference.
     * 
     * @param modeDependency
     *            the ModeDisablingDependencyDependentOnMode {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public ModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding(Object modeDependency,
            IProperty property, IPropertyBindingCustomizer customizer) {
        // The AUTOSAR 2.1 API holder is the only thing this class adds; choosing the group
        // prototype for the base reference happens in the parent. Each binding gets its own new
        // holder, so no holder state is shared between bindings.
        super(modeDependency, property, customizer, new ApiHolderAUTOSAR21());
    }

}
