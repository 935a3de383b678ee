/*
 * Sets up the resync time case for unqueued receiver com specs, using the same two required com
 * spec paths as the alive timeout case.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestUnqueuedReceiverComSpecResyncTime extends TestcaseImpl {

	public TestUnqueuedReceiverComSpecResyncTime() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_RESYNCTIME.autosar21.swcomponent.communication.UnqueuedReceiverComSpec_21",
                "Software Component/Type", "",4);
	}
	
	@Override
	protected void initializeData() throws Exception {
        // Replaced on each call so only the two entries below remain.
        expectedAbsNames = new ArrayList<String>();
        
        // Indices 0 and 1 of Receiver1_RP_SR1 are listed, matching the alive timeout case.
        expectedAbsNames.add("/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.0");
        expectedAbsNames.add("/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.1");

        // This is the same model file the alive timeout case uses.
        inputTestModel="/input/softwareUnit/UnqueuedReceiverComSpecAliveTimeOutResyncTime.arxml";
    }
}
