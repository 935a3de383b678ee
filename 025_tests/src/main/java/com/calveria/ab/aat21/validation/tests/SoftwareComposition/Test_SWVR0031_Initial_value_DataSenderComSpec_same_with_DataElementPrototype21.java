package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For any DataSenderComSpec, the assignment of
 * initValueRef.value to initValueRef.value and initValueRef.valueRef to
 * initValueRef.value shall comply with the type of data element of all
 * AutosarDataPrototypes referred by DataSenderComSpec.
 */

public class Test_SWVR0031_Initial_value_DataSenderComSpec_same_with_DataElementPrototype21 extends TestcaseImpl {

    public Test_SWVR0031_Initial_value_DataSenderComSpec_same_with_DataElementPrototype21() {

        // The dotted name ends in the generic ARObject type rather than DataSenderComSpec, yet
        // every expected error below lands on a com spec of a port.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype"
                        + ".autosar21.genericstructure.infrastructure.ARObject_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Four errors are expected: provided com specs on two P ports and required com specs on
        // two R ports. Each is entry 0 of its list, so adding a com spec ahead of it in the model
        // file shifts the index.
        expectedAbsNames.add("/rootPackage31/Atomic_Sender/PP1/@providedComSpecs.0");
        expectedAbsNames.add("/rootPackage31/Atomic_Sender/PP3/@providedComSpecs.0");
        expectedAbsNames.add("/rootPackage31/Atomic_Sender/RP_SR3/@requiredComSpecs.0");
        expectedAbsNames.add("/rootPackage31/Atomic_Sender/RP_SR1/@requiredComSpecs.0");

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/composition/SWVR0031_Assignment_InitValue21.arxml";
    }

}
