/*
 * Reads an AUTOSAR 2.1 InterRunnableVariable through IApiInterRunnableVariable and extends
 * Api21DataPrototype. Both getters assert the argument type before casting.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.interrunnablecommunication;

import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.interrunnablecommunication.IApiInterRunnableVariable;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21DataPrototype;

import org.eclipse.emf.ecore.EObject;

public class Api21InterRunnableVariable extends Api21DataPrototype implements IApiInterRunnableVariable {

    /**
     * Returns the communication approach as its enum literal string via getLiteral rather than as
     * the enum value, so the caller gets a String and needs no 2.1 enum type.
     */
    public String getCommunicationApproach(EObject irv) {
        assertInstanceOfInterRunnableVariable(irv);
        return ((InterRunnableVariable) irv).getCommunicationApproach().getLiteral();
    }

    public EObject getInitValue(EObject irv) {
        assertInstanceOfInterRunnableVariable(irv);
        return ((InterRunnableVariable) irv).getInitValue();
    }

    public void assertInstanceOfInterRunnableVariable(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, InterRunnableVariable.class);
    }

    /**
     * A plain instanceof test, so null gives false.
     */
    public boolean isInstanceOfInterRunnableVariable(Object object) {
        return object instanceof InterRunnableVariable;
    }
}
