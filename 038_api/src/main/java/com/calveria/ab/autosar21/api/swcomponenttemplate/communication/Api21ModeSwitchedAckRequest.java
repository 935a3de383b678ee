/*
 * Reads the autosar21 mode-switch acknowledgement request through EObject-typed calls. Each getter
 * asserts the ModeSwitchedAckRequest type, casts, and returns one feature: either the related
 * mode-switch com-spec or the timeout. Unlike the other com-spec wrappers in this package, it
 * extends no base class, so it offers only these methods.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.ModeSwitchedAckRequest;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiModeSwitchedAckRequest;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ModeSwitchedAckRequest implements IApiModeSwitchedAckRequest
{
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfModeSwitchedAckRequest(EObject modeSwitchedAckRequest)
    {
        AutosarApiUtil.assertExpectedInstanceOf(modeSwitchedAckRequest, ModeSwitchedAckRequest.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfModeSwitchedAckRequest(EObject modeSwitchedAckRequest)
    {
        return ModeSwitchedAckRequest.class.isInstance(modeSwitchedAckRequest);
    }

    /**
     * {@inheritDoc}
     */
    public EObject getModeSwitchComSpec(EObject modeSwitchedAckRequest)
    {
        assertInstanceOfModeSwitchedAckRequest(modeSwitchedAckRequest);

        return ((ModeSwitchedAckRequest)modeSwitchedAckRequest).getModeSwitchComSpec();
   }

    /**
     * {@inheritDoc}
     */
    public Double getTimeout(EObject modeSwitchedAckRequest)
    {
        assertInstanceOfModeSwitchedAckRequest(modeSwitchedAckRequest);

        // The timeout comes back as a boxed Double and is passed through unchanged, null included.
        return ((ModeSwitchedAckRequest)modeSwitchedAckRequest).getTimeout();
    }

}
