/*
 * Decides how the recommended-value and default-value actions are shown for a model object, based
 * on the extension that GceUtil30 returns for it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.gce30.ui.util.GceUtil30;

public class ARObjectController extends AbstractController {
    
    /**
     * Returns 3 when there is no extension, the object is preconfigured, or recommendedValue is
     * empty, and returns 1 otherwise. The null test runs first, so the later calls never
     * dereference null.
     */
    public int valueSetRecommendedValueActionVisibility(ARObject subject) {
        if (GceUtil30.getExtension(subject) == null
           || GceUtil30.getExtension(subject).isPreconfigured
           || GceUtil30.getExtension(subject).recommendedValue.isEmpty())
            return 3;
        return 1;
    }
    
    /**
     * Follows the same rule as above, tested on defaultValue instead.
     */
    public int valueSetDefaultValueActionVisibility(ARObject subject) {
        if (GceUtil30.getExtension(subject) == null
           || GceUtil30.getExtension(subject).isPreconfigured
           || GceUtil30.getExtension(subject).defaultValue.isEmpty())
            return 3;
        return 1;
    }    
}
