/*
 * Sets up the range case for array elements, listing one ARRAYELEMENT child under each of three
 * array types.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestRangeArrayElement extends TestcaseImpl {

	public TestRangeArrayElement() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar21.swcomponent.datatype.datatypes.ArrayElement_21",
	                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // A new list each call, so only the three entries below remain.
	        expectedAbsNames = new ArrayList<String>();
	        	// ArrayTest, ArrayTest0 and ArrayTest3 are listed, each with the same child name
	        	// ARRAYELEMENT.
	        	expectedAbsNames.add("/Root/ArrayTest/ARRAYELEMENT");
	            expectedAbsNames.add("/Root/ArrayTest0/ARRAYELEMENT");
	            expectedAbsNames.add("/Root/ArrayTest3/ARRAYELEMENT");
	        inputTestModel="/input/softwareUnit/MaxNumberElementofArrayType.arxml";
	   }

}
