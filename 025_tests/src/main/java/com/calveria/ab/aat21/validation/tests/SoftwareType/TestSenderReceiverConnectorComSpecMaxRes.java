/*
 * Sets up the maximum response time case for sender-receiver connector com specs, listing three
 * connector entries and a dedicated model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSenderReceiverConnectorComSpecMaxRes extends TestcaseImpl {

	public TestSenderReceiverConnectorComSpecMaxRes() {
		// Uses the same four-argument call shape as the other cases, with 4 as the last value.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MAXRESPONSETIME.autosar21.swcomponent.communication.SenderReceiverConnectorComSpec_21",
                "Software Component/Type", "",4);
		
	}

	@Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();
        	// Connectors ac1 and ac2 use entry 0, while ac4 uses entry 1; ac3 does not appear.
        	expectedAbsNames.add("/Root/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0");  
        	expectedAbsNames.add("/Root/compositionType/ac2_atomicAPP1atomicBRP1/@connectorComSpecs.0");
        	expectedAbsNames.add("/Root/compositionType/ac4_atomicDPP1atomicCRP1/@connectorComSpecs.1");
        			
        	// The minimum response time case lists the same three paths but reads
        	// SenderReceiverConnectorComSpecMin.arxml instead.
        	inputTestModel="/input/softwareUnit/SenderReceiverConnectorComSpecMax.arxml";
   }
	
}
