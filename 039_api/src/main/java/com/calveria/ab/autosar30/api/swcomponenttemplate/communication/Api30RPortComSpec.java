/*
 * Base for the receiver-side com spec wrappers. It checks the RPortComSpec type and finds the
 * owning R-port prototype through EMF containment. The client and receiver wrappers extend it, so
 * their specs pass this check as well.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.RPortComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiRPortComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base wrapper for receiver-side com specs. The client and receiver wrappers extend it.
 */
public class Api30RPortComSpec extends Api30ARObject implements IApiRPortComSpec {
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfRPortComSpec(EObject portComSpec)
    {
        AutosarApiUtil.assertExpectedInstanceOf(portComSpec, RPortComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfRPortComSpec(Object eobject)
    {
        // A null argument yields false.
        return eobject instanceof RPortComSpec;
    }

    /**
     * {@inheritDoc}
     */
    public EObject getRPortPrototype(EObject portComSpec)
    {
        // The type check comes before the cast so that mismatches are reported through
        // AutosarApiUtil.
        assertInstanceOfRPortComSpec(portComSpec);

        // The container is returned as an EObject without checking that it is an R-port prototype.
        // A com spec that is not yet placed in a container gives null.
        return portComSpec.eContainer();
    }
}
