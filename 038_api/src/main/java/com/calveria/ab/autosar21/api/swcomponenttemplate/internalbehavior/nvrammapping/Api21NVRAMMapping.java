/*
 * Exposes the mirror block reference of an AUTOSAR 2.1 NVRAMMapping through IApiNVRAMMapping, with
 * Api21Identifiable as the base class. getMirrorBlock asserts that the argument is an
 * NVRAMMapping, then casts it and returns the block as an EObject.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.nvrammapping;

import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.nvrammapping.IApiNVRAMMapping;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21NVRAMMapping extends Api21Identifiable implements IApiNVRAMMapping {

    public EObject getMirrorBlock(EObject nvRamMapping) {
        assertInstanceOfNVRAMMapping(nvRamMapping);
        return ((NVRAMMapping) nvRamMapping).getMirrorBlock();
    }
    
    public void assertInstanceOfNVRAMMapping(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, NVRAMMapping.class);
    }

    /**
     * Uses instanceof without asserting, so null or any other object simply yields false.
     */
    public boolean isInstanceOfNVRAMMapping(Object object) {
        return object instanceof NVRAMMapping;
    }
}
