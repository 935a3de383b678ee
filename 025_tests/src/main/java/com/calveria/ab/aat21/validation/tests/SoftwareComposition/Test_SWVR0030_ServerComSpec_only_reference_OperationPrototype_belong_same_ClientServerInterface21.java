package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For any ServerComSpec referenced by AtomicSwComponentType,
 * OperationPrototype referred via ServerComSpec.operation shall belong to a
 * ClientServerInterface that is referenced by at least one corresponding
 * instance of RequirePPortComSpec or ProvidePPortComSpec or
 * RequireRPortComSpec or ProvideRPortComSpec via R-Port or/and P-Port.
 */
public class Test_SWVR0030_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface21 extends TestcaseImpl {

    /**
     * Binds this test to SWVR0030 on ServerComSpec, the server-side counterpart of SWVR0029. The
     * pieces join into one dotted name ending in the checked model type.
     */
    public Test_SWVR0030_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface21() {

        super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                + "SWVR0030_rule_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface"
                + ".autosar21.swcomponent.communication.ServerComSpec_21",
                "Software Component/Composition and Interfaces",
                "", 4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // PP_CS1 yields two errors, at entries 0 and 2 with entry 1 skipped, and PP_CS2 yields
        // one. The indexes are zero-based positions in each port's provided com spec list, so they
        // follow element order in the model file.
        expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS1/@providedComSpecs.0");
        expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS1/@providedComSpecs.2");
        expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS2/@providedComSpecs.0");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/composition/SWVR0030_ServerComSpec21.arxml";
    }
    
}
