/*
 * Wraps a client com spec of the 3.x metamodel. It adds the operation reference and the client
 * metaclass to the R-port accessors inherited through Api30RPortComSpec. getOperation asserts the
 * ClientComSpec type before casting, while isInstanceOfClientComSpec lets a caller test without
 * going through that check.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.CommunicationPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiClientComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Wrapper for client com specs. It inherits the R-port accessors from Api30RPortComSpec.
 */
public class Api30ClientComSpec extends Api30RPortComSpec implements IApiClientComSpec {
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfClientComSpec(EObject clienttComspec)
    {
        // This checks the narrower ClientComSpec type. A plain R-port com spec passes the
        // inherited R-port check but fails this one.
        AutosarApiUtil.assertExpectedInstanceOf(clienttComspec, ClientComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfClientComSpec(Object eobject)
    {
        // instanceof is false for null, so a null argument yields false rather than an exception.
        return eobject instanceof ClientComSpec;
    }
    
    /**
     * {@inheritDoc}
     */
    public EObject getOperation(EObject clientComspec)
    {
        // The type check runs before the cast, so a wrong object is reported through
        // AutosarApiUtil first.
        assertInstanceOfClientComSpec(clientComspec);

        // The referenced operation is returned as the model holds it, and nothing is resolved
        // here.
        return ((ClientComSpec)clientComspec).getOperation();
    }
    
    /**
     * {@inheritDoc}
     */
    public EClass getEClass_ClientComSpec()
    {
        // This is the metaclass from the EMF package singleton, not the class of any given
        // instance.
        return CommunicationPackage.eINSTANCE.getClientComSpec();
    }
}
