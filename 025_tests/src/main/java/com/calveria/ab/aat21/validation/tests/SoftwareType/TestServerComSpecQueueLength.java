/*
 * Sets up the server com spec queue-length case, listing two provided com spec entries on one port
 * and the ServerComSpec model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestServerComSpecQueueLength extends TestcaseImpl {

	public TestServerComSpecQueueLength() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SERVERCOMSPEC_QUEUELENGTH.autosar21.swcomponent.communication.ServerComSpec_21",
                "Software Component/Type", "",4);
	}
	 @Override
	    protected void initializeData() throws Exception {
	        // Recreated on every call so nothing carries over.
	        expectedAbsNames = new ArrayList<String>();
        	
        	// Indices 0 and 1 of the same PPortPrototype are both listed.
        	expectedAbsNames.add("/Root/Atomic/PPortPrototype/@providedComSpecs.0");
        	expectedAbsNames.add("/Root/Atomic/PPortPrototype/@providedComSpecs.1");
        	
        	inputTestModel="/input/softwareUnit/ServerComSpec.arxml";
	 }

}
