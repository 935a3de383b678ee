package com.calveria.ab.aat21.bindings.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents.AbstractWaitPointTriggersBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Filter the choice of
 * {@link autosar21.swcomponent.internalbehavior.rteevents.RTEEvent
 * RTEEvent} that are selectable for
 * {@link autosar21.swcomponent.internalbehavior.WaitPoint
 * WaitPoint}.
 * 
 *
 */
public class WaitPointTriggersBinding extends AbstractWaitPointTriggersBinding {

    /**
     * Create a binding for the property Triggers of a WaitPoint.
     * 
     * @param waitPoint
     *            the WaitPoint {@link EObject}.
     * @param property
     *            the property descriptor.
     * @param customizer
     *            the property binding customizer.
     */
    public WaitPointTriggersBinding(Object waitPoint, IProperty property, IPropertyBindingCustomizer customizer) {
        // The AUTOSAR 2.1 API holder binds the shared parent logic to this model version; a fresh
        // holder is created for each binding.
        super(waitPoint, property, customizer, new ApiHolderAUTOSAR21());
    }

    /**
     * Only three event kinds may trigger a WaitPoint. Subclasses of each also pass, because
     * isAssignableFrom tests the given type against each class as a supertype; any other RTEEvent
     * type returns false. A null type throws NullPointerException instead of returning false.
     */
    @Override
    protected boolean isAssignableFromExpectedClasses(Class<?> rteEventType) {
        Class<DataReceivedEvent> classDataReceiveEvent = DataReceivedEvent.class;
        Class<DataSendCompletedEvent> classDataSendCompletedEvent = DataSendCompletedEvent.class;
        Class<AsynchronousServerCallReturnsEvent> classAsynchronousServerCallReturnsEvent = AsynchronousServerCallReturnsEvent.class;

        return classDataReceiveEvent.isAssignableFrom(rteEventType) ||
                classDataSendCompletedEvent.isAssignableFrom(rteEventType) ||
                classAsynchronousServerCallReturnsEvent.isAssignableFrom(rteEventType);
    }
}
