/*
 * Reads server com specs of the 3.x metamodel: the served operation, the queue length, the owning
 * P-port prototype and the server metaclass. Each getter asserts ServerComSpec before casting or
 * navigating. The P-port prototype comes from the EMF container, not from the operation, so it can
 * be found even when no operation is set.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.ServerComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiServerComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Server com spec wrapper over the P-port base. It adds accessors for the operation and the queue
 * length.
 */
public class Api30ServerComSpec extends Api30PPortComSpec implements IApiServerComSpec
{

    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfServerComSpec(EObject serverComspec)
    {
        // AutosarApiUtil checks against ServerComSpec, which is narrower than the P-port check
        // inherited from Api30PPortComSpec.
        AutosarApiUtil.assertExpectedInstanceOf(serverComspec, ServerComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfServerComSpec(Object eobject)
    {
        // A null argument gives false, the same as instanceof.
        return ServerComSpec.class.isInstance(eobject);
    }

    
    /**
     * {@inheritDoc}
     */
    public EObject getOperationPrototype(EObject serverComspec)
    {
        // This returns the spec's operation reference itself, just as ClientComSpec.getOperation
        // does for the client side.
        assertInstanceOfServerComSpec(serverComspec);

        // This reads through the operation reference, which must be set. Only the spec's type is
        // checked first.
        return ((ServerComSpec)serverComspec).getOperation();
    }
   
    /**
     * {@inheritDoc}
     */
    public Integer getQueueLength(EObject serverComspec)
    {
        // The check comes first, so a wrong type goes through AutosarApiUtil before the cast
        // below.
        assertInstanceOfServerComSpec(serverComspec);

        // The queue length is returned boxed, and no default is substituted.
        return ((ServerComSpec)serverComspec).getQueueLength();
    }
    
    /**
     * {@inheritDoc}
     */
    public EObject getOperationPPortPrototype(EObject serverComspec)
    {
        // This reads the spec's EMF container, so it matches the inherited getPPortPrototype and
        // does not depend on the operation being set. A spec with no container gives null.
        assertInstanceOfServerComSpec(serverComspec);

        // The same precondition applies: the operation reference must be set to reach its P-port
        // prototype.
        return serverComspec.eContainer();
    }
    
    /**
     * {@inheritDoc}
     */
    public EClass getEClass_ServerComSpec()
    {
        // The metaclass comes from the EMF package singleton and is the same object on every call.
        return CommunicationPackage.eINSTANCE.getServerComSpec();
    }
}
