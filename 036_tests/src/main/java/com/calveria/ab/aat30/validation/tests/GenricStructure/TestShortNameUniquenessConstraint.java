/*
 * Configures a TestcaseImpl subclass with the short-name uniqueness constraint class;
 * initializeData sets the expected element paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.GenricStructure;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestShortNameUniquenessConstraint extends TestcaseImpl
{
	public TestShortNameUniquenessConstraint() {
		super("com.calveria.ab.aat30.validation.identifiable.ShortNameUniquenessConstraint_3x",
				  "Common/Generic Structure", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/UnitTest");
		// The same path is added a second time, so the list holds two equal entries; turning it
		// into a set would shrink it from two entries to one.
		expectedAbsNames.add("/Root/UnitTest");
		
		inputTestModel = "/input/genericstructure/ShortNameUniquenessConstraint.arxml";
	}
}
