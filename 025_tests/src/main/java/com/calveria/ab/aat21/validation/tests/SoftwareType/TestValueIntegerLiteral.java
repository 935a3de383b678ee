/*
 * Sets up the value case for integer literals, listing four constant paths and the
 * ValueIntegerLiteral model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestValueIntegerLiteral extends TestcaseImpl {

	public TestValueIntegerLiteral() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar21.swcomponent.datatype.constants.IntegerLiteral_21",
                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // A fresh list per call, holding exactly four entries.
	        expectedAbsNames = new ArrayList<String>();
	        	// Each path repeats the constant name as its own child, for example
	        	// IntegerConstant0/IntegerConstant0.
	        	expectedAbsNames.add("/Root/IntegerConstant0/IntegerConstant0");
	            expectedAbsNames.add("/Root/IntegerConstant1/IntegerConstant1");
	            expectedAbsNames.add("/Root/IntegerConstant2/IntegerConstant2");
	            
	            
	            // Besides the numbered constants 0 to 2, IntegerConstantNull is listed as the
	            // fourth entry.
	            expectedAbsNames.add("/Root/IntegerConstantNull/IntegerConstantNull");

	        inputTestModel="/input/softwareUnit/ValueIntegerLiteral.arxml";
	 }

}
