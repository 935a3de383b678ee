package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.exclusivearea;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * This binding allows to :
 * </br>- select
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea ExclusiveArea} for
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea
 * RunnableEntityRunsInExclusiveArea} </br>- reset
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea
 * RunnableEntityRunsInExclusiveArea}
 * 
 *
 */
public class RunnableEntityRunsInExclusiveAreaExclusiveAreaBinding
        extends AbstractRunnableEntityExclusiveAreaExclusiveAreaBinding {

    /**
     * Create a binding for the property exclusiveArea of a
     * {@link RunnableEntityRunsInExclusiveArea}.
     * 
     * @param rao
     *            the RunnableEntityRunsInExclusiveArea {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public RunnableEntityRunsInExclusiveAreaExclusiveAreaBinding(Object rao, IProperty property,
            IPropertyBindingCustomizer customizer) {
        // This class adds no behavior of its own. The choice list, including the trailing null
        // used to reset, comes from the parent's branch for RunnableEntityRunsInExclusiveArea
        // owners; the constructor does not check the owner type.
        super(rao, property, customizer);
    }
}
