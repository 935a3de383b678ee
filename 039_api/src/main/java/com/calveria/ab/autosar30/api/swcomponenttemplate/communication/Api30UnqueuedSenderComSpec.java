/*
 * Reads the unqueued-sender attributes, the init value and the can-invalidate flag, from an EMF
 * model object and exposes them through IApiUnqueuedSenderComSpec. Each getter runs
 * assertInstanceOfUnqueuedSenderComSpec before casting, and getCanInvalidate turns the model's
 * nullable Boolean into a primitive boolean. Accessors shared by all senders are inherited from
 * Api30SenderComSpec, and the class keeps no state.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationPackage;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedSenderComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds the init value and the invalidation flag to the inherited sender accessors.
 */
public class Api30UnqueuedSenderComSpec extends Api30SenderComSpec implements IApiUnqueuedSenderComSpec
{
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfUnqueuedSenderComSpec(EObject unqueuedSenderComspec)
    {
        AutosarApiUtil.assertExpectedInstanceOf(unqueuedSenderComspec, UnqueuedSenderComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfUnqueuedSenderComSpec(Object eobject)
    {
        // Accepts any Object. Null gives false, and subclasses of UnqueuedSenderComSpec give true.
        return UnqueuedSenderComSpec.class.isInstance(eobject);
    }
    
    /**
     * {@inheritDoc}
     */
    public EObject getInitValue(EObject unqueuedSenderComspec)
    {
        assertInstanceOfUnqueuedSenderComSpec(unqueuedSenderComspec);

        // Returns the model's own init-value object, typed only as EObject.
        return ((UnqueuedSenderComSpec)unqueuedSenderComspec).getInitValue();
    }

    /**
     * {@inheritDoc}
     */
    public boolean getCanInvalidate(EObject unqueuedSenderComspec)
    {
        assertInstanceOfUnqueuedSenderComSpec(unqueuedSenderComspec);
        // The model exposes a nullable Boolean. Returning it unboxed without the check would throw
        // NullPointerException on null.
        Boolean result = ((UnqueuedSenderComSpec)unqueuedSenderComspec).getCanInvalidate();
        // An unset flag is reported as false, so callers always get a primitive value.
        if (result == null)
        {
            return false;
        }
        
        // Auto-unboxes a non-null Boolean, so for example Boolean.TRUE comes back as true.
        return result;
    }

    
    /**
     * Metaclass of the unqueued sender type, taken from the EMF package singleton.
     */
    public EClass getEClass_UnqueuedSenderComSpec()
    {
        // Looks up the package singleton and returns the metaclass, not an instance.
        return CommunicationPackage.eINSTANCE.getUnqueuedSenderComSpec();
    }
}
