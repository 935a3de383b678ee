/*
 * Sets up a validation test case. The constructor hands the base test case a rule identifier and a
 * category, and initializeData supplies the input ARXML model and the model paths where errors are
 * expected.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Checks the ModeSwitchInterface constraint on sender/receiver interfaces.
 */

public class Test_SWVR0033_ModeSwitchInterfaceConstraint21 extends TestcaseImpl {

    public Test_SWVR0033_ModeSwitchInterfaceConstraint21() {

        // The two string pieces join into one identifier, and the blank lines between them do not
        // affect the concatenation.
        super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0033_rule_ModeSwitchInterface_constraint"

                + ".autosar21.swcomponent.portinterface.SenderReceiverInterface_21",

                "Software Component/Composition and Interfaces", "", 4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // The paths span both sub-packages and the root package, so errors are expected at more
        // than one nesting level.
        expectedAbsNames.add("/rootPackage33/sub_package1/ModeSwitchInterface1");
        expectedAbsNames.add("/rootPackage33/sub_package2/ModeSwitchInterface2");
        expectedAbsNames.add("/rootPackage33/ModeSwitchInterface");
        expectedAbsNames.add("/rootPackage33/ModeSwitchInterface2");
        expectedAbsNames.add("/rootPackage33/sub_package1/ModeSwitchInterface0");

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/interfaces/SWVR0033_ModeSwitchInterface21.arxml";
    }

}
