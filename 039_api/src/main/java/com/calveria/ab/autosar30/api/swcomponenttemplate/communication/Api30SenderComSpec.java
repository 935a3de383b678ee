/*
 * Reads sender com specs of the 3.x metamodel: the data element, the owning P-port prototype, the
 * transmission acknowledgement and the sender metaclass. Every getter asserts SenderComSpec before
 * use. isInstanceOfQueuedSenderComSpec tests for the queued subtype without asserting. The P-port
 * lookup uses the EMF container, as the inherited getPPortPrototype does.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiSenderComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Sender com spec wrapper over the P-port base. The unqueued sender wrapper extends it.
 */
public class Api30SenderComSpec extends Api30PPortComSpec implements IApiSenderComSpec {

    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfSenderComSpec(EObject senderComSpec)
    {
        // AutosarApiUtil checks against SenderComSpec, so both queued and unqueued sender specs
        // can pass.
        AutosarApiUtil.assertExpectedInstanceOf(senderComSpec, SenderComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfSenderComSpec(Object eobject)
    {
        // A null argument gives false.
        return eobject instanceof SenderComSpec;
    }
    
    /**
     * {@inheritDoc}
     */
    public EObject getDataElement(EObject senderComspec)
    {
        assertInstanceOfSenderComSpec(senderComspec);

        // The reference is returned as the model holds it. getDataElementPrototype returns this
        // same object.
        return ((SenderComSpec)senderComspec).getDataElement();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementPPortPrototype(EObject senderComSpec)
    {
        // The result comes from the spec's EMF container, not from the data element. It is the
        // same object the inherited getPPortPrototype returns, and null for a spec that has no
        // container.
        assertInstanceOfSenderComSpec(senderComSpec);

        // This reads through the data element reference, which must be set. Only the spec's type
        // is checked first.
        return senderComSpec.eContainer();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementPrototype(EObject senderComSpec)
    {
        // In 3.x the spec refers to the data element prototype directly, so this method and
        // getDataElement return the same object.
        assertInstanceOfSenderComSpec(senderComSpec);

        // The same precondition as the P-port accessor applies: the data element reference must be
        // set.
        return ((SenderComSpec)senderComSpec).getDataElement();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getTransmissionAcknowledge(EObject senderComSpec)
    {
        assertInstanceOfSenderComSpec(senderComSpec);

        // No default object is made here. Whatever the model holds, null included, is returned.
        return ((SenderComSpec)senderComSpec).getTransmissionAcknowledge();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfQueuedSenderComSpec(Object senderComspec)
    {
        // This tests for the queued subtype without a type assert. Any Object is accepted, and
        // null gives false.
        return QueuedSenderComSpec.class.isInstance(senderComspec);
    }

    /**
     * {@inheritDoc}
     */
    public EClass getEClass_SenderComSpec()
    {
        // Metaclass of the sender base type, taken from the EMF package singleton.
        return CommunicationPackage.eINSTANCE.getSenderComSpec();
    }

}
