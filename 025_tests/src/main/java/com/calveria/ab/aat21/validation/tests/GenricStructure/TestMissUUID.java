/*
 * Sets up the test for the missing-UUID constraint, with one expected element and one input model.
 */
package com.calveria.ab.aat21.validation.tests.GenricStructure;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestMissUUID extends TestcaseImpl {
	public TestMissUUID() {
		// The last argument here is 2, while every other test in this document passes 4.
		super("com.calveria.ab.aat21.constraints.UuidMissingConstraint_21", "Common/Generic Structure", "", 2);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU");
	
		inputTestModel = "/input/genericstructure/missingUUID.arxml";
	};
}
