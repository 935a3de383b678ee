package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.exclusivearea;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * This binding allows to :
 * </br>- select
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea ExclusiveArea} for
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea
 * RunnableEntityCanEnterExclusiveArea} </br>- reset
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea
 * RunnableEntityCanEnterExclusiveArea}
 * 
 *
 */
public class RunnableEntityCanEnterExclusiveAreaExclusiveAreaBinding
        extends AbstractRunnableEntityExclusiveAreaExclusiveAreaBinding {

    /**
     * Create a binding for the property exclusiveArea of a {@link RunnableEntityCanEnterExclusiveArea}.
     * 
     * @param rao
     *            the RunnableEntityCanEnterExclusiveArea {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public RunnableEntityCanEnterExclusiveAreaExclusiveAreaBinding(Object rao, IProperty property,
            IPropertyBindingCustomizer customizer) {
        // This class adds no behavior of its own. The choice list, including the trailing null
        // used to reset, comes from the parent's branch for RunnableEntityCanEnterExclusiveArea
        // owners; the constructor does not check the owner type.
        super(rao, property, customizer);
    }
}
