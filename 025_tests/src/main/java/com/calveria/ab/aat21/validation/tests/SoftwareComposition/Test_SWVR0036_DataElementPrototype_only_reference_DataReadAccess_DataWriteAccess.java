package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * DataReceivePoint.data referenced DataElementPrototype
 * shall only belong to SenderReceiverInterface referenced by those RPort1 which
 * are referenced by DataReadAccess.accessedData that are contained in this
 * instance of InternalBehavior. DataSendPoint.data referenced by
 * DataElementPrototype shall only belong to SenderReceiverInterface referenced
 * by those PPort1 which are referenced by DataWriteAccess.accessedData that are
 * contained in this instance of InternalBehavior.
 */
public class Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess extends TestcaseImpl {

    public Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess() {

        // The rule name joins read and write access with receive and send points. It is evaluated
        // on RunnableEntity, so errors are located at runnables, not at individual points or
        // accesses.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0036_rule_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess_DataReceivePoint_DataSendPoint_same_InternalBehavior"
                        + ".autosar21.swcomponent.internalbehavior.RunnableEntity_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // All four expected runnables sit under IB_2. Each path has to match the absolute name in
        // the model file exactly, including the RunEntity numbering.
        expectedAbsNames.add("/rootPackage36/IB_2/RunEntity21");
        expectedAbsNames.add("/rootPackage36/IB_2/RunEntity22");
        expectedAbsNames.add("/rootPackage36/IB_2/RunEntity23");
        expectedAbsNames.add("/rootPackage36/IB_2/RunEntity24");

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0036_Point_Access_DataElement21.arxml";
    }

}
