package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * If SenderReceiverAnnotation.processingType is set to
 * ProcessingType::RAW_FILTERED both the sender and receiver component - the
 * category of the AtomicSwComponentType owning the PPort and RPort of the
 * AssemblyConnector shall have matching category (excluding the DEFAULT
 * category). This includes also the scenario where the AssemblyConnector
 * connects elements inside the inner and outer boundaries of a
 * CompositionSwComponentType.
 */
public class Test_SWVR0035_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort21 extends TestcaseImpl {

    public Test_SWVR0035_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort21() {

        // The rule targets AssemblyConnectorPrototype, so errors are located per connector, not
        // per port or per component.
        super(
                "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface."
                        + "SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort"
                        + ".autosar21.swcomponent.composition.AssemblyConnectorPrototype_21", "Software Component/Composition and Interfaces", "",
                4);
    }

    @Override
    protected void initializeData() throws Exception {

        /*
         * Expected locations of errors for wrong test models
         */

        expectedAbsNames = new ArrayList<String>();
        // Connector names encode both ends. For example, ac1 joins atomicB's PP1 to atomicA's RP1.
        // The pairs ac1/ac2 and ac3/ac4 link the same two components in opposite directions, and
        // both directions are expected to fail.
        expectedAbsNames.add("/rootPackage35/compositionType/ac1_atomicBPP1atomicARP1");
        expectedAbsNames.add("/rootPackage35/compositionType/ac2_atomicAPP1atomicBRP1");
        expectedAbsNames.add("/rootPackage35/compositionType/ac3_atomicCPP1atomicDRP1");
        expectedAbsNames.add("/rootPackage35/compositionType/ac4_atomicDPP1atomicCRP1");
        

        /*
         * Used Input test models
         */
        inputTestModel = "/input/swcomponenttemplate/interfaces/SWVR0035_SRAssemblyConnector_Annotation_ProcessingType21.arxml";
    }
}
