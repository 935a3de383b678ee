/*
 * Resolves a DataReceivePointDataElement instance reference into the DataElementPrototype it
 * targets, the R-port prototype it passes through, and the DataReceivePoint that owns it. Each
 * getter asserts the argument type through AutosarApiUtil first. The prototype and port come from
 * typed model accessors after a cast. The owning receive point comes from the EMF containment
 * tree.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReceivePointDataElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Exposes DataReceivePointDataElement through IApiDataReceivePointDataElement; each getter takes a
 * plain EObject and checks its type before casting.
 */
public class Api30DataReceivePointDataElement extends Api30ARObject implements IApiDataReceivePointDataElement {

    public void assertInstanceOfDataReceivePointDataElement(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, DataReceivePointDataElement.class);
    }

    public EObject getDataElementPrototype(EObject drpDataElement) {
        // The check runs before the cast, so keep it first in every getter added to this class.
        assertInstanceOfDataReceivePointDataElement(drpDataElement);
        return ((DataReceivePointDataElement) drpDataElement).getDataElementPrototype();
    }

    public EObject getDataReceivePoint(EObject drpDataElement) {
        assertInstanceOfDataReceivePointDataElement(drpDataElement);
        // eContainer is used in place of a typed accessor, so no cast is needed here. An instance
        // reference that has not yet been added to a container yields null.
        return drpDataElement.eContainer();
    }

    public EObject getRPortPrototype(EObject drpDataElement) {
        assertInstanceOfDataReceivePointDataElement(drpDataElement);
        return ((DataReceivePointDataElement) drpDataElement).getRPortPrototype();
    }

    /**
     * Accepts any Object rather than EObject and never asserts; null yields false.
     */
    public boolean isInstanceOfDataReceivePointDataElement(Object object) {
        return (DataReceivePointDataElement.class.isInstance(object));
    }
}
