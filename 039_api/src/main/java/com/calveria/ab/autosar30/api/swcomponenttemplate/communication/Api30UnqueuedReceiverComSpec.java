/*
 * Reads the unqueued-receiver attributes (alive timeout, init value and resync time) from an EMF
 * model object and exposes them through IApiUnqueuedReceiverComSpec. Each getter first runs
 * assertInstanceOfUnqueuedReceiverComSpec, then casts and returns the model's value unchanged, so
 * the type check always comes before the cast. The accessors common to all receivers are inherited
 * from Api30ReceiverComSpec; this class adds only the unqueued ones and the EClass lookup. It
 * holds no state, so one instance can serve any number of model objects.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedReceiverComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds the alive timeout, init value and resync time to the inherited receiver accessors.
 */
public class Api30UnqueuedReceiverComSpec extends Api30ReceiverComSpec implements IApiUnqueuedReceiverComSpec
{
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfUnqueuedReceiverComSpec(EObject unqueuedReceiverComspec)
    {
        // Delegates to the shared utility with the model class. All three getters below go through
        // this overridable method rather than calling the utility directly.
        AutosarApiUtil.assertExpectedInstanceOf(unqueuedReceiverComspec, UnqueuedReceiverComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfUnqueuedReceiverComSpec(Object eobject)
    {
        // Takes any Object; a null argument yields false.
        return UnqueuedReceiverComSpec.class.isInstance(eobject);
    }

    /**
     * {@inheritDoc}
     */
    public Double getAliveTimeout(EObject unqueuedReceiverComspec)
    {
        // Runs the overridable type check before the cast below, the same first step the other two
        // getters take.
        assertInstanceOfUnqueuedReceiverComSpec(unqueuedReceiverComspec);

        // The Double is returned exactly as the model holds it. No default is substituted and no
        // unit is converted.
        return ((UnqueuedReceiverComSpec)unqueuedReceiverComspec).getAliveTimeout();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getInitValue(EObject unqueuedReceiverComspec)
    {
        assertInstanceOfUnqueuedReceiverComSpec(unqueuedReceiverComspec);
        
        // The init value is the model object itself, typed only as EObject for callers.
        return ((UnqueuedReceiverComSpec)unqueuedReceiverComspec).getInitValue();
    }

    /**
     * {@inheritDoc}
     */
    public Double getResyncTime(EObject unqueuedReceiverComspec)
    {
        // Uses the same check-then-cast order as getAliveTimeout.
        assertInstanceOfUnqueuedReceiverComSpec(unqueuedReceiverComspec);
        
        // The resync time is also returned as the model's Double, with no default substituted.
        return ((UnqueuedReceiverComSpec)unqueuedReceiverComspec).getResyncTime();
    }
    
    /**
     * Metaclass of the unqueued receiver type, taken from the EMF package singleton.
     */
    public EClass getEClass_UnqueuedReceiverComSpec()
    {
        // eINSTANCE is the package singleton, so every call yields the same EClass, which
        // describes the metaclass and not any model object.
        return CommunicationPackage.eINSTANCE.getUnqueuedReceiverComSpec();
    }
}
