/*
 * Sets up one validation case. The constructor hands TestcaseImpl a dotted rule path and fixed
 * arguments, and initializeData fills the inherited expectedAbsNames list and sets the
 * inputTestModel path.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestAcknowledgementrequestTimeOut extends TestcaseImpl {
	
	public TestAcknowledgementrequestTimeOut() {		
		// The category is "Software Component/Type", the third argument is an empty string and the
		// last is 4, the same shape most neighbouring cases use.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_ACKNOWLEDGEMENTREQUEST_TIMEOUT.autosar21.swcomponent.communication.TransmissionAcknowledgementRequest_21",
                "Software Component/Type", "",4);
	}
	
	@Override
	protected void initializeData() throws Exception {
        // A new list replaces any earlier one, so calling this again does not pile up entries.
        expectedAbsNames = new ArrayList<String>();
        
        // Entries run PP1, PP10, PP11, PP2, which is plain string order: "PP10" comes before "PP2"
        // because '1' sorts below '2'.
        expectedAbsNames.add("/rootPackage/Atomic_Sender/PP1/@transmissionAcknowledge");
        expectedAbsNames.add("/rootPackage/Atomic_Sender/PP10/@transmissionAcknowledge");
        expectedAbsNames.add("/rootPackage/Atomic_Sender/PP11/@transmissionAcknowledge");
        expectedAbsNames.add("/rootPackage/Atomic_Sender/PP2/@transmissionAcknowledge");
        inputTestModel="/input/softwareUnit/transmissionAcknowledge.arxml";
    }

}
