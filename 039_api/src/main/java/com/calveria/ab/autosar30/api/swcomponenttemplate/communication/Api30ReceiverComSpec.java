/*
 * Reads receiver com specs of the 3.x metamodel: the data element, its R-port prototype and, for
 * unqueued specs only, the filter. The data element getter and the data element prototype getter
 * return the same reference. Every getter except getFilter asserts ReceiverComSpec first.
 * getFilter chooses its result by runtime type instead.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.ReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiReceiverComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Receiver com spec wrapper and the base of the queued and unqueued receiver wrappers.
 */
public class Api30ReceiverComSpec extends Api30RPortComSpec implements IApiReceiverComSpec {
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfReceiverComSpec(EObject receiverComSpec)
    {
        AutosarApiUtil.assertExpectedInstanceOf(receiverComSpec, ReceiverComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfReceiverComSpec(Object eobject)
    {
        // Class.isInstance gives the same result as instanceof, including false for null.
        return ReceiverComSpec.class.isInstance(eobject);
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElement(EObject receiverComSpec)
    {
        assertInstanceOfReceiverComSpec(receiverComSpec);

        // The check above comes first, so a wrong type goes through AutosarApiUtil before this
        // cast.
        return ((ReceiverComSpec)receiverComSpec).getDataElement();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementPrototype(EObject receiverComSpec)
    {
        assertInstanceOfReceiverComSpec(receiverComSpec);

        // In 3.x the com spec refers to the data element prototype itself.
        return ((ReceiverComSpec)receiverComSpec).getDataElement();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementRPortPrototype(EObject receiverComSpec)
    {
        // This reads the spec's own R-port prototype feature, unlike the inherited
        // getRPortPrototype, which uses the EMF container.
        assertInstanceOfReceiverComSpec(receiverComSpec);

        // In 3.x the com spec sits in its R-port prototype.
        return ((ReceiverComSpec)receiverComSpec).getRPortPrototype();
    }
    
    /**
     * Precondition: the argument must already be a ReceiverComSpec, because no type check comes
     * before the cast.
     */
    public EObject getFilter(EObject receiverComSpec)
    {
        // The case is picked by runtime type. An unqueued spec gives its filter, and any other
        // object, including a queued spec or null, gives null. The result therefore never shows
        // why it is null.
        return receiverComSpec instanceof UnqueuedReceiverComSpec ? ((UnqueuedReceiverComSpec)receiverComSpec).getFilter() : null;
    }
    
    /**
     * Metaclass of the receiver base type, taken from the EMF package singleton.
     */
    public EClass getEClass_ReceiverComSpec()
    {
        // The metaclass comes from the EMF package singleton and is the same object on every call.
        return CommunicationPackage.eINSTANCE.getReceiverComSpec();
    }
}
