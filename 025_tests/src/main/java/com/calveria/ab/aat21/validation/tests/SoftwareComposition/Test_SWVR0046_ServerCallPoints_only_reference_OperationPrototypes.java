package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each ServerCallPoint with synchronousServerCallPoint having a
 * SynchronousServerCallPoint.operation or an AsynchronousServerCallPoint with
 * asynchronousServerCallPoint having a AsynchronousServerCallPoint.operation
 * and illustrated as ServerCallPoint.operation refers with that referral the
 * OperationPrototype ServerCallPoint.operation.operation within the
 * ClientServerInterface ServerCallPoint.operation.contextPPort.providedInterface.
 */
public class Test_SWVR0046_ServerCallPoints_only_reference_OperationPrototypes extends TestcaseImpl {

    public Test_SWVR0046_ServerCallPoints_only_reference_OperationPrototypes() {

        // Evaluated on ServerCallPoint, which covers synchronous and asynchronous call points
        // alike. Errors are therefore located at call points inside runnables.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0046_rule_ServerCallPoints_only_reference_OperationPrototypes_belong_ClientServerInterface_same_AtomicSoftwareComponentType"
                        + ".autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Both expected errors are asynchronous call points of RunEntity22 in IB_2. Their paths go
        // through the runnable because call points are nested under it.
        expectedAbsNames.add("/rootPackage46/IB_2/RunEntity22/asServerCallPoint1");
        expectedAbsNames.add("/rootPackage46/IB_2/RunEntity22/asServerCallPoint2");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0046_ServerCallPoint_OperationPrototype21.arxml";
    }

}
