/*
 * Wraps receiver com-specs of the autosar21 model and is the base for the queued and unqueued
 * receiver wrappers. Its three data-element getters assert the ReceiverComSpec type and cast. They
 * then either return the data element reference or follow it one step to its prototype or its
 * RPort prototype.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.CommunicationPackage;
import autosar21.swcomponent.communication.ReceiverComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiReceiverComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class Api21ReceiverComSpec extends Api21RPortComSpec implements IApiReceiverComSpec {
    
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
        return ReceiverComSpec.class.isInstance(eobject);
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElement(EObject receiverComSpec)
    {
        assertInstanceOfReceiverComSpec(receiverComSpec);

        return ((ReceiverComSpec)receiverComSpec).getDataElement();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementPrototype(EObject receiverComSpec)
    {
        assertInstanceOfReceiverComSpec(receiverComSpec);

        // Both this getter and the RPort prototype getter call getDataElement() and use its result
        // directly. A com-spec whose data element is null therefore throws NullPointerException
        // instead of returning null.
        return ((ReceiverComSpec)receiverComSpec).getDataElement().getDataElementPrototype();
    }

    /**
     * {@inheritDoc}
     */
    public EObject getDataElementRPortPrototype(EObject receiverComSpec)
    {
        assertInstanceOfReceiverComSpec(receiverComSpec);

        return ((ReceiverComSpec)receiverComSpec).getDataElement().getRPortPrototype();
    }
    
    public EObject getFilter(EObject receiverComSpec)
    {
        // Casts without the assert step, so an argument of another type fails here with
        // ClassCastException.
        return ((ReceiverComSpec)receiverComSpec).getFilter();
    }
    
    public EClass getEClass_ReceiverComSpec()
    {
        return CommunicationPackage.eINSTANCE.getReceiverComSpec();
    }
}
