/*
 * Deletes a parameter value together with its preconfigured and recommended instance values found
 * through the module's implementation description. When duplicating, it clones those matching
 * values into their own containers. Both paths climb from the parameter's parent container to its
 * module configuration, and do nothing extra when that configuration has no module description.
 */
package com.calveria.ab.gce30.ui.epc.design.treeitems.bundleconfiguration;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class ParameterValueParametersItem extends com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.ParameterValueParametersItem {

    private static final String CANNOT_DUPLICATE_UPPER_MULTIPLICITY_ALREADY_REACHED = "Cannot duplicate: upper multiplicity already reached";

    @Override
    public void delete(ParameterValue currentParameter) {
        // Deletion depends on canBeRemoved; when it refuses, nothing is removed and only a message
        // is shown.
        if (GceUtil30.canBeRemoved(currentParameter)) {

            // The parent must be a Container for this cast, and the parameter must still be
            // attached, which is why its own removal comes last.
            ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration((Container) currentParameter
                    .eContainer());
            BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
            // Without a module description there are no related values to look up, and only the
            // parameter itself is removed.
            if (moduleDescription != null) {

                // Each lookup may return null, so each related value is removed only when it is
                // found.
                ARObject preconfiguredInstanceValue = GceEpcDesignUtil.getPreconfiguredInstanceValue(moduleDescription, currentParameter);
                if(preconfiguredInstanceValue != null){
                    EcoreUtil.remove(preconfiguredInstanceValue);
                }
                ARObject recommendedInstanceValue = GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription, currentParameter);
                if(recommendedInstanceValue != null){
                    EcoreUtil.remove(recommendedInstanceValue);
                }

            }

            // Removed after the lookups, because they start from this parameter's place in the
            // model.
            EcoreUtil.remove(currentParameter);
        } else {
            Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
        }
    }

    @Override
    public void duplicateOtherActions(ParameterValue currentParameter) {
        // Same climb as in delete, from the parameter's parent container to its module
        // configuration.
        ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration((Container) currentParameter
                .eContainer());
        BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
        if (moduleDescription != null) {
            // Casts the lookup result to ParameterValue, so any other ARObject found here would
            // throw ClassCastException.
            ParameterValue preconfiguredInstanceValue = (ParameterValue) GceEpcDesignUtil.getPreconfiguredInstanceValue(moduleDescription, currentParameter);
            if(preconfiguredInstanceValue != null){
                // The clone goes into the same container as the original it was made from, next to
                // that original.
                ParameterValue newParameter = GceUtil30.clone(preconfiguredInstanceValue);
                GceUtil30.getContainer(preconfiguredInstanceValue).getParameterValues()
                .add(newParameter);
            }
            // Handled the same way as the preconfigured value, independently of whether that one
            // was found.
            ParameterValue recommendedInstanceValue = (ParameterValue) GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription, currentParameter);
            if(recommendedInstanceValue != null){
                ParameterValue newParameter = GceUtil30.clone(recommendedInstanceValue);
                GceUtil30.getContainer(recommendedInstanceValue).getParameterValues()
                .add(newParameter);
            }


        }


    }

}
