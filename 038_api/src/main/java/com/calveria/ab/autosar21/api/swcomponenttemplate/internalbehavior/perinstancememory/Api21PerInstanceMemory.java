/*
 * Reads the two string attributes of an AUTOSAR 2.1 PerInstanceMemory, its type and its type
 * definition, through IApiPerInstanceMemory. Each getter asserts the argument type, casts it, and
 * returns the model's string unchanged.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.perinstancememory;

import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.perinstancememory.IApiPerInstanceMemory;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21PerInstanceMemory extends Api21Identifiable implements IApiPerInstanceMemory {

    public String getType(EObject pim) {
        assertInstanceOfPerInstanceMemory(pim);
        return ((PerInstanceMemory) pim).getType();
    }

    /**
     * Returned as stored in the model. Type and type definition are separate attributes, and
     * neither is derived from the other here.
     */
    public String getTypeDefinition(EObject pim) {
        assertInstanceOfPerInstanceMemory(pim);
        return ((PerInstanceMemory) pim).getTypeDefinition();
    }

    public void assertInstanceOfPerInstanceMemory(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, PerInstanceMemory.class);
    }

    /**
     * An instanceof test with no assertion, so null gives false.
     */
    public boolean isInstanceOfPerInstanceMemory(Object object) {
        return object instanceof PerInstanceMemory;
    }
}
