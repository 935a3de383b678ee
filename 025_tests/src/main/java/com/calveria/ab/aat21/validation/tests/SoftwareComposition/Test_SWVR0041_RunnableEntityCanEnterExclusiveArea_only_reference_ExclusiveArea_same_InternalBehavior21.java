package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each RunnableEntity which has a RunnableEntity.canEnterExclusiveArea, 
 * the ExclusiveArea shall only belong to the referenced by RunnableEntityCanEnterExclusiveArea.exclusiveArea 
 * whose ExclusiveArea owner in ExclusiveArea.internalBehavior in the same InternalBehavior as in RunnableEntity.
 */
public class Test_SWVR0041_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior21 extends TestcaseImpl {

    public Test_SWVR0041_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior21() {

        // Evaluated on RunnableEntityCanEnterExclusiveArea, the per-reference element, so each
        // error points at a single entry of a runnable's list.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0041_rule_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // "@usesExclusiveAreas.N" is the zero-based entry N. RunEntity21 fails at entries 0 and 2
        // and RunEntity31 at entry 1, so reordering entries in the model file moves these
        // locations.
        expectedAbsNames.add("/rootPackage41/IB_2/RunEntity21/@usesExclusiveAreas.0");
        expectedAbsNames.add("/rootPackage41/IB_2/RunEntity21/@usesExclusiveAreas.2");
        expectedAbsNames.add("/rootPackage41/IB_3/RunEntity31/@usesExclusiveAreas.1");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0041_ExclusiveArea_RunnableEntity.arxml";
    }

}
