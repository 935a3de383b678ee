/*
 * Mirrors the maximum response time case for the minimum rule, listing the same three connector
 * com spec paths against its own model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSenderReceiverConnectorComSpecMinRes extends TestcaseImpl {

	public TestSenderReceiverConnectorComSpecMinRes() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MINRESPONSETIME.autosar21.swcomponent.communication.SenderReceiverConnectorComSpec_21",
				"Software Component/Type", "",4);

	}

	@Override
    protected void initializeData() throws Exception {
        // Rebuilt each call so only these three entries are present.
        expectedAbsNames = new ArrayList<String>();
        	// The entries match the maximum case: index 0 for ac1 and ac2, and index 1 for ac4.
        	expectedAbsNames.add("/Root/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0");  
        	expectedAbsNames.add("/Root/compositionType/ac2_atomicAPP1atomicBRP1/@connectorComSpecs.0");
        	expectedAbsNames.add("/Root/compositionType/ac4_atomicDPP1atomicCRP1/@connectorComSpecs.1");
        			
        	// Only this file name and the rule path differ from the maximum case.
        	inputTestModel="/input/softwareUnit/SenderReceiverConnectorComSpecMin.arxml";
       }
}
