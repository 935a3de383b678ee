package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * For any ClientComSpec referenced by AtomicSwComponentType,
 * OperationPrototype referred via ClientComSpec.operation shall belong to a
 * ClientServerInterface that is referenced by at least one corresponding
 * instance of RequirePPortComSpec or ProvidePPortComSpec or
 * RequireRPortComSpec or ProvideRPortComSpec via R-Port or/and P-Port.
 */

public class Test_SWVR0029_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface21 extends TestcaseImpl {

    /**
     * Binds this test to the SWVR0029 rule on ClientComSpec. The three string pieces carry their
     * own dots and join into one dotted name whose last segment is the model type the rule is
     * evaluated on.
     */
    public Test_SWVR0029_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface21() {

        super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                + "SWVR0029_rule_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface"
                + ".autosar21.swcomponent.communication.ClientComSpec_21",
                "Software Component/Composition and Interfaces",
                "", 4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Three locations are expected. "@requiredComSpecs.N" picks entry N, counting from zero,
        // of the port's required com specs, so reordering com specs in the model file moves these
        // locations.
        expectedAbsNames.add("/rootPackage29/Atomic_Client_CS3/RP_CS3/@requiredComSpecs.0");
        expectedAbsNames.add("/rootPackage29/Atomic_Client_CS2/RP1_CS2/@requiredComSpecs.2");
        expectedAbsNames.add("/rootPackage29/Atomic_Client_CS2/RP1_CS2/@requiredComSpecs.3");
        
        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/composition/SWVR0029_ClientComSpec21.arxml";
	    
	    }
}
