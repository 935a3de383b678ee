/*
 * Sets up the test for the UUID conflict constraint, which lives in the constraints package, with
 * five expected element paths.
 */
package com.calveria.ab.aat21.validation.tests.GenricStructure;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestConflictUUID extends TestcaseImpl {
	public TestConflictUUID() {
		super("com.calveria.ab.aat21.constraints.UuidConflictConstraint_21", "Common/Generic Structure", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Besides ATM, the ECU, ECU0, ECU1 and ECU2 elements are listed, one entry each.
		expectedAbsNames.add("/Root/ATM");
		expectedAbsNames.add("/Root/ECU");
		expectedAbsNames.add("/Root/ECU0");
		expectedAbsNames.add("/Root/ECU1");
		expectedAbsNames.add("/Root/ECU2");
	
		inputTestModel = "/input/genericstructure/conflictUUID.arxml";
	};
}
