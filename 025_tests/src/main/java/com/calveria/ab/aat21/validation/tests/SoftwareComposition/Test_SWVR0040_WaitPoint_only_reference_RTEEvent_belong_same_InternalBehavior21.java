package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each RunnableEntity which has a RunnableEntity.waitPoint,
 * the RTEEvent referred by WaitPoint.event shall only belong to the same
 * RunnableEntity owner as referred by WaitPoint.
 */
public class Test_SWVR0040_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior21 extends TestcaseImpl {

    public Test_SWVR0040_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior21() {

        // Evaluated on WaitPoint, so each offending wait point is a separate location even when
        // several belong to one runnable.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0040_rule_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.rteevents.WaitPoint_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // RunEntity21 in IB_2 contributes two wait points and RunEntity31 in IB_3 contributes one,
        // giving three in total.
        expectedAbsNames.add("/rootPackage40/IB_2/RunEntity21/waitPoint1");
        expectedAbsNames.add("/rootPackage40/IB_2/RunEntity21/waitPoint2");
        expectedAbsNames.add("/rootPackage40/IB_3/RunEntity31/waitPoint");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0040_WainPoint_Reference_RTEEVent21.arxml";
    }

}
