/*
 * Prepares the queued receiver queue-length case, naming two required com spec entries and the
 * model file that holds them.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestQueueReceiverComSpecQueueLength extends TestcaseImpl {
	
	public TestQueueReceiverComSpecQueueLength() {
		
		// Passes the rule path, the shared category, an empty string and 4 to TestcaseImpl.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_QUEUEDRECEIVERCOMSPEC_QUEUELENGTH.autosar21.swcomponent.communication.QueuedReceiverComSpec_21",
                "Software Component/Type", "",4);

	}
	
	@Override
	protected void initializeData() throws Exception {
        // Replaced on every call so entries never accumulate.
        expectedAbsNames = new ArrayList<String>();
        
        // Both ports use index 0 after "@requiredComSpecs.", and their names differ only by a
        // trailing 0.
        expectedAbsNames.add("/rootPackage/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.0");
        expectedAbsNames.add("/rootPackage/Atomic_Receiver_SR2/RP_SR20/@requiredComSpecs.0");
        inputTestModel="/input/softwareUnit/QueuedReceiverComSpecQueueLength.arxml";
    }

}
