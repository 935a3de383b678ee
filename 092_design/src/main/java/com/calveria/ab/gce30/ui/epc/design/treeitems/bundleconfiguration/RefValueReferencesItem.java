/*
 * Deletes a reference value after first removing its preconfigured and recommended instance
 * values, which are found through the implementation description of the module that owns it.
 */
package com.calveria.ab.gce30.ui.epc.design.treeitems.bundleconfiguration;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class RefValueReferencesItem extends com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.RefValueReferencesItem {

    @Override
    public void delete(ConfigReferenceValue currentReference) {
        // When canBeRemoved refuses, nothing is removed and only the message below is shown.
        if (GceUtil30.canBeRemoved(currentReference)) {
            // The parent must be a Container; reading it before removal matters, since a removed
            // reference no longer has this parent.
            ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration((Container) currentReference
                    .eContainer());
            BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
            // Without a module description only the reference itself is removed.
            if (moduleDescription != null) {

                // Each related value is optional and is removed only when the lookup finds it.
                ARObject preconfiguredInstanceValue = GceEpcDesignUtil.getPreconfiguredInstanceValue(moduleDescription, currentReference);
                if(preconfiguredInstanceValue != null){
                    EcoreUtil.remove(preconfiguredInstanceValue);
                }
                ARObject recommendedInstanceValue = GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription, currentReference);
                if(recommendedInstanceValue != null){
                    EcoreUtil.remove(recommendedInstanceValue);
                }



            }
            // Comes after both lookups, which start from the still-attached reference.
            EcoreUtil.remove(currentReference);
        } else {
            Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
        }
    }
}
