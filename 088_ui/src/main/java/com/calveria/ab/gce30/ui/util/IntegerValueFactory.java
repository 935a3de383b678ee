/*
 * Creates an integer parameter value set to its definition's default and, if the given parent is a
 * Container, adds it to that container's parameter values. Because the base factory is an inner
 * class, each instance is tied to an enclosing InstanciateModuleConfigurationSwitch.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;

class IntegerValueFactory extends InstanciateModuleConfigurationSwitch.ParameterValueFactory {
    
    private final IntegerParamDef paramDef;
    private final ARObject parentInst;
    
    IntegerValueFactory(final InstanciateModuleConfigurationSwitch outer, final IntegerParamDef def, final ARObject object) {
        // The qualified super call supplies the enclosing switch instance that the inner base
        // class requires.
        outer.super();
        paramDef = def;
        parentInst = object;
    }
    
    @Override
    public ParameterValue create() {
        final IntegerValue newInst = EcucdescriptionFactory.eINSTANCE.createIntegerValue(); {
            newInst.setValue(paramDef.getDefaultValue());
            // A parent that is not a Container, including null, leaves the new value unattached
            // but still returned.
            if ( parentInst instanceof Container )
                ((Container)parentInst).getParameterValues().add(newInst); }
        return newInst;
    }
    
}
