/*
 * Sets up the value case for real literals, listing eight constant paths, each repeating its
 * constant name as a child, and the ValueRealLiteral model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestValueRealLiteral extends TestcaseImpl {

	public TestValueRealLiteral() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar21.swcomponent.datatype.constants.RealLiteral_21",
                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // Recreated each call so the list ends with exactly eight entries.
	        expectedAbsNames = new ArrayList<String>();

	            // Constants 0 through 3 are listed, then 5 and 6; suffix 4 does not appear.
	            expectedAbsNames.add("/Root/RealConstant0/RealConstant0");
	            expectedAbsNames.add("/Root/RealConstant1/RealConstant1");
	            expectedAbsNames.add("/Root/RealConstant2/RealConstant2");
	            expectedAbsNames.add("/Root/RealConstant3/RealConstant3");
	            
	            expectedAbsNames.add("/Root/RealConstant5/RealConstant5");
	            expectedAbsNames.add("/Root/RealConstant6/RealConstant6");
	            
	            
	            // RealConstantNull and RealConstantx bring the total to eight: six numbered
	            // entries plus these two.
	            expectedAbsNames.add("/Root/RealConstantNull/RealConstantNull");
	            expectedAbsNames.add("/Root/RealConstantx/RealConstantx");

	        // Set last, after every expected path has been added.
	        inputTestModel="/input/softwareUnit/ValueRealLiteral.arxml";
	 }

}
