/*
 * Sets up the alive timeout case for unqueued receiver com specs, listing two required com spec
 * entries on one receiver port.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestUnqueuedReceiverComSpecAliveTimeOut extends TestcaseImpl {

	public TestUnqueuedReceiverComSpecAliveTimeOut() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_ALIVETIMEOUT.autosar21.swcomponent.communication.UnqueuedReceiverComSpec_21",
                "Software Component/Type", "",4);
	}
	
	@Override
	protected void initializeData() throws Exception {
        // A fresh list each call so entries do not accumulate.
        expectedAbsNames = new ArrayList<String>();
        
        // Indices 0 and 1 of the same required port are both listed.
        expectedAbsNames.add("/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.0");
        expectedAbsNames.add("/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.1");
        // The resync time case reads this same file and lists the same two paths; only the rule
        // path differs.
        inputTestModel="/input/softwareUnit/UnqueuedReceiverComSpecAliveTimeOutResyncTime.arxml";
    }
}
