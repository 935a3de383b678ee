/*
 * Supplies the enumeration case of value creation in InstanciateModuleConfigurationSwitch.
 * caseEnumerationParamDef builds one factory per call, and genericCode calls create once for each
 * value it needs, then sets the definition and container link on the value it gets back.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;

/**
 * Makes an enumeration value preset to its definition's default and adds it to a Container parent
 * before returning it; any other parent type leaves the value unattached.
 */
class EnumerationValueFactory extends InstanciateModuleConfigurationSwitch.ParameterValueFactory {
    
    /**
     * The default literal is read from this definition on every create call, and genericCode later
     * sets the same definition on the value.
     */
    private final EnumerationParamDef paramDef;
    private final ARObject parentInst;
    
    EnumerationValueFactory(final InstanciateModuleConfigurationSwitch outer, final EnumerationParamDef def, final ARObject object) {
        // The explicit outer.super() call binds the enclosing switch instance that the inner
        // superclass requires.
        outer.super();
        paramDef = def;
        parentInst = object;
    }
    
    @Override
    public ParameterValue create() {
        final EnumerationValue newInst = EcucdescriptionFactory.eINSTANCE.createEnumerationValue(); {
            newInst.setValue(paramDef.getDefaultValue());
            // The value joins the parent's list before genericCode sets its definition, so the
            // parent briefly holds a value without one.
            if ( parentInst instanceof Container )
                ((Container)parentInst).getParameterValues().add(newInst); }
        return newInst;
    }
    
}
