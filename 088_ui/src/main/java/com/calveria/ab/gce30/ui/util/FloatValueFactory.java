/*
 * Supplies the float case of value creation in InstanciateModuleConfigurationSwitch.
 * caseFloatParamDef builds one factory per call, and genericCode calls create once for each value
 * it needs, then sets the definition and container link on the value it gets back.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;

/**
 * Makes a float value preset to its definition's default and adds it to a Container parent before
 * returning it; any other parent type leaves the value unattached.
 */
class FloatValueFactory extends InstanciateModuleConfigurationSwitch.ParameterValueFactory {
    
    /**
     * The default is read from this definition on every create call, and genericCode later sets
     * the same definition on the value.
     */
    private final FloatParamDef paramDef;
    private final ARObject parentInst;
    
    FloatValueFactory(final InstanciateModuleConfigurationSwitch outer, final FloatParamDef def, final ARObject object) {
        // The explicit outer.super() call binds the enclosing switch instance that the inner
        // superclass requires.
        outer.super();
        paramDef = def;
        parentInst = object;
    }
    
    @Override
    public ParameterValue create() {
        final FloatValue newInst = EcucdescriptionFactory.eINSTANCE.createFloatValue(); {
            newInst.setValue(paramDef.getDefaultValue());
            // The value joins the parent's list before genericCode sets its definition, so the
            // parent briefly holds a value without one.
            if ( parentInst instanceof Container )
                ((Container)parentInst).getParameterValues().add(newInst); }
        return newInst;
    }
    
}
