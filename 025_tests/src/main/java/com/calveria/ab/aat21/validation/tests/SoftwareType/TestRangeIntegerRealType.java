/*
 * Sets up the range case for integer and real types, listing thirteen paths from one shared model
 * file: seven integer entries and six real entries.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestRangeIntegerRealType extends TestcaseImpl {

	public TestRangeIntegerRealType() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar21.swcomponent.datatype.datatypes.Range_21",
				"Software Component/Type", "",4);
	}

	@Override
    protected void initializeData() throws Exception {
        // A fresh list per call; integer entries are added first, then real ones.
        expectedAbsNames = new ArrayList<String>();
        	// Integer suffixes 0, 1, 3, 4, 6, 7 and 9 are listed, and 2, 5 and 8 are left out.
        	expectedAbsNames.add("/Root/IntegerTest0");
        	expectedAbsNames.add("/Root/IntegerTest1");  
        	
        	expectedAbsNames.add("/Root/IntegerTest3");
        	expectedAbsNames.add("/Root/IntegerTest4");  
        	expectedAbsNames.add("/Root/IntegerTest6");
        	expectedAbsNames.add("/Root/IntegerTest7");  
        	expectedAbsNames.add("/Root/IntegerTest9");
        	
        	// Real suffixes 0, 1 and 4 through 7 are listed, and 2 and 3 are left out.
        	expectedAbsNames.add("/Root/RealTest0"); 
        	expectedAbsNames.add("/Root/RealTest1"); 
        	expectedAbsNames.add("/Root/RealTest4"); 
        	expectedAbsNames.add("/Root/RealTest5"); 
        	expectedAbsNames.add("/Root/RealTest6");
        	expectedAbsNames.add("/Root/RealTest7");

        inputTestModel="/input/softwareUnit/IntegerRealRangeType.arxml";
   }
}
