package com.calveria.ab.aat21.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref.AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * This binding allows to select a
 * {@link autosar21.swcomponent.portinterface.RPortPrototype
 * RPortPrototype} to the contextPort reference of the instance
 * reference
 * {@link autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode
 * ModeDisablingDependencyDependentOnMode}.
 * 
 *
 */
public class ModeDisablingDependencyDependentOnModeRPortPrototypeBinding
        extends AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding {

    /**
     * Create a binding for the property contextPort of a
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
    public ModeDisablingDependencyDependentOnModeRPortPrototypeBinding(Object modeDependency, IProperty property,
            IPropertyBindingCustomizer customizer) {
        // The AUTOSAR 2.1 API holder is the only thing this class adds; choosing the
        // RPortPrototype for contextPort happens in the parent. Each binding gets its own new
        // holder, so no holder state is shared between bindings.
        super(modeDependency, property, customizer, new ApiHolderAUTOSAR21());
    }

}
