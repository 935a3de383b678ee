/*
 * Resolves a DataSendPointDataElement instance reference into the DataElementPrototype it names,
 * the P-port prototype it goes through, and the DataSendPoint that contains it. All three getters
 * assert the argument's type through AutosarApiUtil before touching it. The prototype and port are
 * read through a cast to the model type. The owning send point is reached by walking up the EMF
 * containment tree.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataSendPointDataElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Exposes DataSendPointDataElement through IApiDataSendPointDataElement; the port here is a
 * P-port, unlike the receive-side classes, which return an R-port.
 */
public class Api30DataSendPointDataElement extends Api30ARObject implements IApiDataSendPointDataElement {

    public void assertInstanceOfDataSendPointDataElement(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, DataSendPointDataElement.class);
    }

    public EObject getDataElementPrototype(EObject dspDataElement) {
        // The check runs before the cast, so keep it first in any getter added here.
        assertInstanceOfDataSendPointDataElement(dspDataElement);
        return ((DataSendPointDataElement) dspDataElement).getDataElementPrototype();
    }

    public EObject getDataSendPoint(EObject dspDataElement) {
        assertInstanceOfDataSendPointDataElement(dspDataElement);
        // The send point is taken from eContainer, so it is null for an instance reference that is
        // not yet contained anywhere.
        return dspDataElement.eContainer();
    }

    public EObject getPPortPrototype(EObject dspDataElement) {
        assertInstanceOfDataSendPointDataElement(dspDataElement);
        return ((DataSendPointDataElement) dspDataElement).getPPortPrototype();
    }

    /**
     * Accepts any Object and never asserts; null yields false.
     */
    public boolean isInstanceOfDataSendPointDataElement(Object object) {
        return (DataSendPointDataElement.class.isInstance((object)));
    }
}
