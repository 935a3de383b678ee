/*
 * Configures a TestcaseImpl subclass with the missing-UUID constraint class name, one expected
 * element path and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.GenricStructure;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestMissUUID extends TestcaseImpl
{
	public TestMissUUID() {
		// The last argument here is 2, where the other test classes in this package pass 4.
		super("com.calveria.ab.aat30.constraints.UuidMissingConstraint_3x",
				  "Common/Generic Structure", "", 2);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU");

		inputTestModel = "/input/genericstructure/missingUUID.arxml";
	}
}
