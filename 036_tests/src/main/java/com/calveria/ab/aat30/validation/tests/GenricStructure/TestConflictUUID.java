/*
 * Configures a TestcaseImpl subclass for the UUID conflict constraint class: the constructor
 * passes that class name up to TestcaseImpl, and the initializeData override sets two expected
 * element paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.GenricStructure;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestConflictUUID extends TestcaseImpl
{
	public TestConflictUUID() {
		super("com.calveria.ab.aat30.constraints.UuidConflictConstraint_3x",
				  "Common/Generic Structure", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// A new list is assigned on every call, so calling initializeData again replaces the
		// expected paths rather than adding to them.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/UnitTest1");
		expectedAbsNames.add("/Root/UnitTest2");

		inputTestModel = "/input/genericstructure/conflictUUID.arxml";
	}
}
