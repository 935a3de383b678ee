/*
 * Adds the queue length and the queued receiver metaclass on top of the receiver accessors
 * inherited from Api30ReceiverComSpec and Api30RPortComSpec. The inherited getters check only the
 * broader receiver or R-port type, so a queued spec passes them too. Only getQueueLength needs the
 * queued type.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiQueuedReceiverComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds the queue length to the receiver accessors inherited from Api30ReceiverComSpec.
 */
public class Api30QueuedReceiverComSpec extends Api30ReceiverComSpec implements IApiQueuedReceiverComSpec
{
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfQueuedReceiverComSpec(EObject queuedReceiverComspec)
    {
        // This delegates to AutosarApiUtil with the queued type. An unqueued receiver spec fails
        // here even though it passes the inherited receiver check.
        AutosarApiUtil.assertExpectedInstanceOf(queuedReceiverComspec, QueuedReceiverComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfQueuedReceiverComSpec(Object eobject)
    {
        // Takes any Object, not only an EObject, so unchecked values can be tested; null gives
        // false.
        return eobject instanceof QueuedReceiverComSpec;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getQueueLength(EObject queuedReceiverComspec)
    {
        // This checks against the queued type, not the receiver base type this class inherits
        // from.
        assertInstanceOfQueuedReceiverComSpec(queuedReceiverComspec);

        // The value is returned boxed, as the model holds it, with no default. If the model
        // returns null, a caller that unboxes it throws NullPointerException.
        return ((QueuedReceiverComSpec)queuedReceiverComspec).getQueueLength();
    }
    
    /**
     * {@inheritDoc}
     */
    public EClass getEClass_QueuedReceiverComSpec()
    {
        // Metaclass of the queued receiver type, taken from the EMF package singleton.
        return CommunicationPackage.eINSTANCE.getQueuedReceiverComSpec();
    }
}
