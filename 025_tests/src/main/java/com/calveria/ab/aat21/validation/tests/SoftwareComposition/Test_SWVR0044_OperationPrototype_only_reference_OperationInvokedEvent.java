package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each OperationInvokedEvent, for each of PPorts referenced by
 * OperationInvokedEvent.operation, there shall be at most one referral of that
 * PPort through OperationInvokedEvent.operation.contextPPort related to
 * OperationPrototypes OperationInvokedEvent.operation.operation belonging to the
 * ClientServerInterface that applies to the PPort.
 */
public class Test_SWVR0044_OperationPrototype_only_reference_OperationInvokedEvent extends TestcaseImpl {

    public Test_SWVR0044_OperationPrototype_only_reference_OperationInvokedEvent() {

        // Targets OperationInvokedEvent. Under the rule above, more than one referral of the same
        // PPort and operation is an error, and it is located at each event.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0044_rule_OperationPrototype_only_reference_OperationInvokedEvent_belong_ClientServerInterface_same_AtomicSoftwareComponentType"
                        + ".autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // The two event names differ in initial case, operationInvokedEvent1 and
        // OperationInvokedEvent2. Keep each name spelled and cased as the model file has it.
        expectedAbsNames.add("/rootPackage44/IB_2/operationInvokedEvent1");
        expectedAbsNames.add("/rootPackage44/IB_2/OperationInvokedEvent2");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0044_OperationInvolkedEvent_OperationPrototype21.arxml";
    }

}
