/*
 * Sets up the range case for opaque types, with three expected type paths read from the
 * NumberofBitOpaqueType model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestRangeOpaqueType extends TestcaseImpl {

	public TestRangeOpaqueType() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar21.swcomponent.datatype.datatypes.OpaqueType_21",
                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // Recreated each call so earlier entries are dropped.
	        expectedAbsNames = new ArrayList<String>();
	        	// The unsuffixed OpaqueTest is listed along with suffixes 0 and 1.
	        	expectedAbsNames.add("/Root/OpaqueTest");
	            expectedAbsNames.add("/Root/OpaqueTest0");
	            expectedAbsNames.add("/Root/OpaqueTest1");
	        inputTestModel="/input/softwareUnit/NumberofBitOpaqueType.arxml";
	   }

}
