package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.exclusivearea;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This binding allows to :
 * </br>- display the list of
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea ExclusiveAreas}
 * for
 * <ul>
 * <li>
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea
 * RunnableEntityRunsInExclusiveArea}
 * <li>
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea
 * RunnableEntityCanEnterExclusiveArea}
 * </ul>
 * <br/>
 * - select
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea ExclusiveArea} for
 * <ul>
 * <li>
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea
 * RunnableEntityRunsInExclusiveArea}
 * <li>
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea
 * RunnableEntityCanEnterExclusiveArea}
 * </ul>
 * <br/>
 * - reset the property of
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea
 * RunnableEntityRunsInExclusiveArea} or
 * {@link autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea
 * RunnableEntityCanEnterExclusiveArea}
 * 
 *
 */
public class AbstractRunnableEntityExclusiveAreaExclusiveAreaBinding extends GenericSinglePropertyBinding {

    /**
     * Create a binding for the property exclusiveArea of a {@link RunnableEntityRunsInExclusiveArea}
     * or of a {@link RunnableEntityCanEnterExclusiveArea}.
     * 
     * @param rao
     *            the RunnableEntityRunsInExclusiveArea or RunnableEntityCanEnterExclusiveArea
     *            {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public AbstractRunnableEntityExclusiveAreaExclusiveAreaBinding(Object rao, IProperty property,
            IPropertyBindingCustomizer customizer) {
        super(rao, property, customizer);
    }

    /**
     * @return the list of
     *         {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea
     *         ExclusiveArea} whose internalBehavior equals the internalBehavior of the runnable
     *         entity whose {@link autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea
     *         ExclusiveArea} equals the corresponding property value.
     */
    @Override
    public List<Object> getChoiceOfValues() {
        // A new list is built on every call, so changes made to it by a caller never affect the
        // model or later calls.
        List<Object> choiceOfValues = new ArrayList<Object>();

        RunnableEntity runnableEntity = null;
        // Only the two exclusive-area reference kinds are recognised; any other owner leaves
        // runnableEntity null, and the result is then just [null].
        Object valueOwner = this.getValueOwner();
        if (valueOwner instanceof RunnableEntityCanEnterExclusiveArea) {
            runnableEntity = ((RunnableEntityCanEnterExclusiveArea) valueOwner).getRunnableEntity();
        } else if (valueOwner instanceof RunnableEntityRunsInExclusiveArea) {
            runnableEntity = ((RunnableEntityRunsInExclusiveArea) valueOwner).getRunnableEntity();
        }

        // A reference without a runnable entity, or a runnable without an internal behavior,
        // offers no areas but still offers null, so a dangling value can be reset.
        if (runnableEntity != null) {
            InternalBehavior internalBehavior = runnableEntity.getInternalBehavior();
            if (internalBehavior != null) {
                // Only areas of the runnable's own internal behavior are offered, in stored order;
                // areas of other behaviors never appear, even when they share a model.
                for (EObject exclusiveArea : internalBehavior.getExclusiveAreas()) {
                    choiceOfValues.add(exclusiveArea);
                }
            }
        }
        // Null is always appended last so the user can clear the property; the list is never
        // empty. Example: a behavior with areas A1 and A2 gives [A1, A2, null].
        choiceOfValues.add(null);
        return choiceOfValues;
    }
}
