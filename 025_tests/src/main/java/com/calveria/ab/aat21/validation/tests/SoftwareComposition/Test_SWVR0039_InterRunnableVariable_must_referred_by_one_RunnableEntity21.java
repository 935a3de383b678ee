package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Each InternalBehavior.interRunnableVariable must be referred by
 * at least one and up to MAX RunnableEntity through VariableAccess.accessedVariable
 * relative to the same InternalBehavior.
 */
public class Test_SWVR0039_InterRunnableVariable_must_referred_by_one_RunnableEntity21 extends TestcaseImpl {

    public Test_SWVR0039_InterRunnableVariable_must_referred_by_one_RunnableEntity21() {

        // Evaluated on InternalBehavior, so a variable with no accessing runnable is reported at
        // its owning behaviour and not at the variable.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity"
                        + ".autosar21.swcomponent.internalbehavior.InternalBehavior_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Two behaviours are expected, IB_1 and IB_3, both directly under rootPackage39 of the
        // model file.
        expectedAbsNames.add("/rootPackage39/IB_1");
        expectedAbsNames.add("/rootPackage39/IB_3");

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0039_InterRunVariable_WrittenBy_RunEntity21.arxml";
    }

}
