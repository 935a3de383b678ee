package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each InternalBehavior which has a InternalBehavior.rteEvent,
 * the RTEEvent.startOnEvent referred RunnableEntity shall only belong to the same
 * InternalBehavior.
 */
public class Test_SWVR0037_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior21 extends TestcaseImpl {

    public Test_SWVR0037_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior21() {

        // Evaluated on InternalBehavior, so an event that starts a runnable of another behaviour
        // is reported at the owning behaviour rather than at the event.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.InternalBehavior_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Three behaviours directly under rootPackage37 are expected to break the rule. Because
        // the paths stop at the behaviour, they do not say which event is wrong.
        expectedAbsNames.add("/rootPackage37/IB_2");
        expectedAbsNames.add("/rootPackage37/IB_3");
        expectedAbsNames.add("/rootPackage37/IB_4");

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0037_RTEEvent_reference_RunnableEntity21.arxml";
    }

}
