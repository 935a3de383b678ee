package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each InternalBehavior which has at least one InternalBehavior.
 * RunnableEntity referring a InternalBehavior.interRunnableVariable, the
 * VariableAccess.accessedVariable referred InterRunnableVariable shall only belong
 * to the same InternalBehavior.
 */
public class Test_SWVR0038_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior21 extends TestcaseImpl {

    public Test_SWVR0038_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior21() {

        // Evaluated on RunnableEntity, so each runnable that accesses an inter-runnable variable
        // of another behaviour counts as one expected location.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0038_rule_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.RunnableEntity_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Two runnables of IB_2 are expected, listed as RunEntity23 before RunEntity21. Names must
        // match the model file exactly.
        expectedAbsNames.add("/rootPackage38/IB_2/RunEntity23");
        expectedAbsNames.add("/rootPackage38/IB_2/RunEntity21");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0038_InterRunVariable_Reference_RunEntity21.arxml";
    }

}
