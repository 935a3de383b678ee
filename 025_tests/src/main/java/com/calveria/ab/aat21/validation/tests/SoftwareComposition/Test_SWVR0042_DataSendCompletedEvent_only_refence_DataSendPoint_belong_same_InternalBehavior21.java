/*
 * Defines a validation test case. Its constructor passes a rule identifier and a category to the
 * base test case, and initializeData names the input model and the three model paths expected to
 * be reported as errors.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each DataSendCompletedEvent, the referenced DataSendPoint shall only
 * belong to the same InternalBehavior.
 */
public class Test_SWVR0042_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior21 extends TestcaseImpl {

    public Test_SWVR0042_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior21() {

        // The first argument is built by joining three string literals into one identifier; the
        // category string and the final number are passed as they are.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0042_rule_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // All three expected error locations sit under the same IB_2 element of the input model.
        expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent1");
        expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent2");
        expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent3");
                
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0042_DataSendCompletedEvent_DataSendPointt21.arxml";
    }

}
