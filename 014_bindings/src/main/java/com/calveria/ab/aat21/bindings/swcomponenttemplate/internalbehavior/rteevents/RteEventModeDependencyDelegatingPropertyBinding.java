package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.RteeventsPackage;
import autosar21.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents.AbstractRteEventModeDependencyDelegatingPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Create a binding for the property ModeDependency of an RTEEvent.</br>
 * allow to create, remove, edit a {@link ModeDisablingDependency} associated to an RTE Event.</br>
 * 
 *
 */
public class RteEventModeDependencyDelegatingPropertyBinding
        extends AbstractRteEventModeDependencyDelegatingPropertyBinding {

    /**
     * Create a binding for the property ModeDependency of an RTEEvent.
     * 
     * @param rteEvent
     *            the RTEEvent {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public RteEventModeDependencyDelegatingPropertyBinding(Object rteEvent, IProperty property,
            IPropertyBindingCustomizer customizer) {
        super(rteEvent, property, customizer);
    }

    /**
     * Every new mode dependency made by this binding is a ModeDisablingDependency from the AUTOSAR
     * 2.1 factory; changing the factory call changes the type stored on every event edited here.
     */
    @Override
    protected EObject createNewModeDependency() {
        return ModedeclarationFactory.eINSTANCE.createModeDisablingDependency();
    }

    /**
     * This is the RTEEvent feature that holds the dependency. It must accept the type returned by
     * createNewModeDependency, so change both methods together.
     */
    @Override
    protected EStructuralFeature getModeDependencyFeature() {
        return RteeventsPackage.eINSTANCE.getRTEEvent_ModeDependency();
    }

}
