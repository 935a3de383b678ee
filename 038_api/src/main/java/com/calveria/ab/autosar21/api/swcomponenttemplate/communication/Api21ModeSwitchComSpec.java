/*
 * Wraps autosar21 mode-switch com-specs for callers that work with plain EObjects. Each getter
 * asserts the type, casts to the generated ModeSwitchComSpec and returns one feature. Because it
 * is a subclass of the PPort wrapper, it also answers PPort queries on the same object.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.ModeSwitchComSpec;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiModeSwitchComSpec;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ModeSwitchComSpec extends Api21PPortComSpec implements IApiModeSwitchComSpec
{
    
    /**
     * {@inheritDoc}
     */
    public void assertInstanceOfModeSwitchComSpec(EObject moudeSwitchComspec)
    {
        AutosarApiUtil.assertExpectedInstanceOf(moudeSwitchComspec, ModeSwitchComSpec.class);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInstanceOfModeSwitchComSpec(EObject modeSwitchComspec)
    {
        // Class.isInstance returns false for null, so this check never throws.
        return ModeSwitchComSpec.class.isInstance(modeSwitchComspec);
    }

    /**
     * {@inheritDoc}
     */
    public EObject getModeSwitchedAck(EObject modeSwitchComspec)
    {
        assertInstanceOfModeSwitchComSpec(modeSwitchComspec);

        return ((ModeSwitchComSpec)modeSwitchComspec).getModeSwitchedAck();
    }

    /**
     * {@inheritDoc}
     */
    public Integer getQueueLength(EObject modeswitchComspec)
    {
        assertInstanceOfModeSwitchComSpec(modeswitchComspec);

        // Returns the boxed Integer as the model gives it, with no default put in for a null
        // value.
        return ((ModeSwitchComSpec)modeswitchComspec).getQueueLength();
    }

}
