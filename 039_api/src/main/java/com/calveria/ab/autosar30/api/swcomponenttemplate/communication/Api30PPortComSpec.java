/*
 * Base for the provider-side com spec wrappers. It provides a type check and the lookup of the
 * owning P-port prototype, which is found through EMF containment rather than through a model
 * reference.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.PPortComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiPPortComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base wrapper for provider-side com specs. The sender, server and mode switch wrappers extend it.
 */
public class Api30PPortComSpec extends Api30ARObject implements IApiPPortComSpec {

    
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfPPortComSpec(EObject pPortComspec)
    {
        // AutosarApiUtil checks against the PPortComSpec base type, so the sender and server specs
        // handled by subclasses pass it as well.
        AutosarApiUtil.assertExpectedInstanceOf(pPortComspec, PPortComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfPPortComSpec(EObject pPortComspec)
    {
        // A null argument yields false.
        return PPortComSpec.class.isInstance(pPortComspec);
    }


    /**
     * {@inheritDoc}
     */
    public EObject getPPortPrototype(EObject ppComspec)
    {
        // Checking the type first means a mismatch is reported before the cast can throw
        // ClassCastException.
        assertInstanceOfPPortComSpec(ppComspec);

        // The EMF container of the com spec is taken as the P-port prototype. No cast is needed,
        // and the container's type is not checked. A spec that is not yet inside a container gives
        // null.
        return ppComspec.eContainer();
    }
}
