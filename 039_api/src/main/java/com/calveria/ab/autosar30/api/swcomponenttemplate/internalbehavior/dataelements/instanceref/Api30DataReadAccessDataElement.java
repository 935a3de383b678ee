/*
 * Reads the parts of a DataReadAccessDataElement instance reference: the DataElementPrototype it
 * names, the R-port prototype it goes through, and the DataReadAccess that contains it. Every
 * getter first asserts the argument's type through AutosarApiUtil. Two getters then cast and read
 * a typed model reference, while getDataReadAccess walks up to the EMF container instead.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReadAccessDataElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Exposes DataReadAccessDataElement through IApiDataReadAccessDataElement, so callers pass plain
 * EObjects and every getter checks the type itself.
 */
public class Api30DataReadAccessDataElement extends Api30ARObject implements IApiDataReadAccessDataElement {

    public void assertInstanceOfDataReadAccessDataElement(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, DataReadAccessDataElement.class);
    }

    public EObject getDataElementPrototype(EObject draDataElement) {
        // This check must stay ahead of the cast because it is the only type check the argument
        // gets.
        assertInstanceOfDataReadAccessDataElement(draDataElement);
        return ((DataReadAccessDataElement) draDataElement).getDataElementPrototype();
    }

    public EObject getDataReadAccess(EObject draDataElement) {
        assertInstanceOfDataReadAccessDataElement(draDataElement);
        // The owning DataReadAccess is found through eContainer rather than a typed reference, so
        // no cast is needed. The result is null when the instance reference is not yet held by any
        // container, and otherwise it is whatever object contains it.
        return draDataElement.eContainer();
    }

    public EObject getRPortPrototype(EObject draDataElement) {
        assertInstanceOfDataReadAccessDataElement(draDataElement);
        return ((DataReadAccessDataElement) draDataElement).getRPortPrototype();
    }

    /**
     * Accepts any Object and never asserts, so a null argument simply yields false.
     */
    public boolean isInstanceOfDataReadAccessDataElement(Object object) {
        return (DataReadAccessDataElement.class.isInstance(object));
    }
}
