/*
 * Sets up the range case for string types, expecting two type paths from the MaxLengthofStringType
 * model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestRangeStringType extends TestcaseImpl {

	public TestRangeStringType() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar21.swcomponent.datatype.datatypes.StringType_21",
                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // A new list each call, holding only the two entries below.
	        expectedAbsNames = new ArrayList<String>();
	        	// The unsuffixed StringTest and StringTest0 are the only entries.
	        	expectedAbsNames.add("/Root/StringTest");
	            expectedAbsNames.add("/Root/StringTest0");

	        inputTestModel="/input/softwareUnit/MaxLengthofStringType.arxml";
	   }

}
