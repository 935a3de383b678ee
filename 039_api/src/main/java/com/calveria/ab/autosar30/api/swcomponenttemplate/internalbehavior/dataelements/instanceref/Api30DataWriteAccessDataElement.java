/*
 * Breaks a DataWriteAccessDataElement instance reference down into the DataElementPrototype it
 * names, the P-port prototype it uses, and the DataWriteAccess that contains it. Each getter runs
 * assertInstanceOfDataWriteAccessDataElement, which delegates to AutosarApiUtil, before anything
 * else. The prototype and port come from typed accessors after a cast. The owning write access is
 * reached through the EMF container.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataWriteAccessDataElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Exposes DataWriteAccessDataElement through IApiDataWriteAccessDataElement; like the send point,
 * it returns a P-port, and every getter checks the type of its plain EObject argument.
 */
public class Api30DataWriteAccessDataElement extends Api30ARObject implements IApiDataWriteAccessDataElement {

    public void assertInstanceOfDataWriteAccessDataElement(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, DataWriteAccessDataElement.class);
    }

    public EObject getDataElementPrototype(EObject dwaDataElement) {
        // This check must stay ahead of the cast because it is the only type check the argument
        // gets.
        assertInstanceOfDataWriteAccessDataElement(dwaDataElement);
        return ((DataWriteAccessDataElement) dwaDataElement).getDataElementPrototype();
    }

    public EObject getDataWriteAccess(EObject dwaDataElement) {
        assertInstanceOfDataWriteAccessDataElement(dwaDataElement);
        // The result is whatever object contains this reference, returned as a plain EObject, or
        // null if it has no container.
        return dwaDataElement.eContainer();
    }

    public EObject getPPortPrototype(EObject dwaDataElement) {
        assertInstanceOfDataWriteAccessDataElement(dwaDataElement);
        return ((DataWriteAccessDataElement) dwaDataElement).getPPortPrototype();
    }

    /**
     * Accepts any Object and never asserts; null yields false.
     */
    public boolean isInstanceOfDataWriteAccessDataElement(Object object) {
        return (DataWriteAccessDataElement.class.isInstance((object)));
    }
}
