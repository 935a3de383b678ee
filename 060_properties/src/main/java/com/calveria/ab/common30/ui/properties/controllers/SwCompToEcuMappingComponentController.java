/*
 * Supplies read-only display strings for a component-to-ECU mapping instance reference. It turns
 * each referenced model element into its name with IdentifiableUtil30.getRefName.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class SwCompToEcuMappingComponentController extends ARObjectController {

    public String getSoftwareComposition(SwCompToEcuMappingComponent current) {
        return IdentifiableUtil30.getRefName(current.getSoftwareComposition());
    }

    public List<String> getComponentPrototypes(SwCompToEcuMappingComponent current) {
        // Builds a fresh list with one name per prototype, in model order; no prototypes give an
        // empty list.
        List<String> result = new ArrayList<String>();
        for(ComponentPrototype var : current.getComponentPrototypes()) {
            result.add(IdentifiableUtil30.getRefName(var));
        }
        return result;
    }

    public String getTargetComponentPrototype(SwCompToEcuMappingComponent current) {
        return IdentifiableUtil30.getRefName(current.getTargetComponentPrototype());
    }
}
