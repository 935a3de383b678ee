package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each AsynchronousServerCallReturnsEvent, for each of AsynchronousServerCallPoints
 * referenced by AsynchronousServerCallReturnsEvent.calledPoint, there shall be at most
 * one referral of that AsynchronousServerCallPoint, AsynchronousServerCallPoint.calledPoint,
 * through AsynchronousServerCallReturnsEvent.calledPoint.
 */
public class Test_SWVR0045_AsynchronousServerCallReturnsEvent extends TestcaseImpl {

    public Test_SWVR0045_AsynchronousServerCallReturnsEvent() {

        // Targets AsynchronousServerCallReturnsEvent. Each call point may be referred to by at
        // most one such event, so duplicate referrals are reported at the events.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference_AsynchronousServerCallPoint_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Two return events under IB_2 are expected, presumably both referring to one call point
        // and so breaking the at-most-one limit.
        expectedAbsNames.add("/rootPackage45/IB_2/asServerCallReturnEvent1");
        expectedAbsNames.add("/rootPackage45/IB_2/asServerCallReturnEvent2");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0045_AsServerCallReturnEvent_AsSercerCallPoint21.arxml";
    }

}
