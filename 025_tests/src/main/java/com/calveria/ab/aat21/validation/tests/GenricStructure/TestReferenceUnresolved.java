/*
 * Sets up the test for the unresolved-proxy rule, expecting two elements from one input model.
 */
package com.calveria.ab.aat21.validation.tests.GenricStructure;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestReferenceUnresolved extends TestcaseImpl {
	public TestReferenceUnresolved() {
		super("com.calveria.ab.aat21.validation.scripts.RuleForUnresolvedProxies_21", "Common/Generic Structure", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Two elements, ECU and ECU3, are listed; the input model is set right after them.
		expectedAbsNames.add("/Root/ECU");
		expectedAbsNames.add("/Root/ECU3");
		inputTestModel = "/input/genericstructure/referenceUnresolved.arxml";
	};
}
