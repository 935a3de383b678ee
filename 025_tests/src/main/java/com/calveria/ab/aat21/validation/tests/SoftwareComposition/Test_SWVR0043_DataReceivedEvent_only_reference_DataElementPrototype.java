package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For each DataReceivedEvent, for each of RPorts referred by
 * DataReadAccess.accessedData via the related AtomicSoftwareComponentType,
 * there shall be at most one referral of that RPort through
 * DataReceivedEvent.data.contextRPort related to DataElementPrototypes
 * DataReceivedEvent.data.targetData belonging to the SenderReceiverInterface
 * that applies to the RPort
 */
public class Test_SWVR0043_DataReceivedEvent_only_reference_DataElementPrototype extends TestcaseImpl {

    public Test_SWVR0043_DataReceivedEvent_only_reference_DataElementPrototype() {

        // Targets DataReceivedEvent. Under the rule above, a second event referring to the same
        // RPort and data element is an error, and it is located at the event.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0043_rule_DataReceivedEvent_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType"
                        + ".autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Two events under IB_2 are expected. As with the other rules, each path must be the exact
        // absolute name in the model file.
        expectedAbsNames.add("/rootPackage43/IB_2/dataReceivedEvent1");
        expectedAbsNames.add("/rootPackage43/IB_2/dataReceivedEvent2");

        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0043_DataReceivedEvent_DataElement21.arxml";
    }

}
