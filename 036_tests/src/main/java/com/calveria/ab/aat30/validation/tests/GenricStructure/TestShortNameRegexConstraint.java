/*
 * Configures a TestcaseImpl subclass with the short-name regex constraint class; initializeData
 * sets two expected element paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.GenricStructure;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestShortNameRegexConstraint extends TestcaseImpl
{
	public TestShortNameRegexConstraint() {
		super("com.calveria.ab.aat30.validation.identifiable.ShortNameRegexConstraint_3x",
				  "Common/Generic Structure", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Both expected paths sit directly under /Root; the first name starts with digits and the
		// second contains an ampersand.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/324sfdsf");
		expectedAbsNames.add("/Root/fdasf&dsf");
		
		inputTestModel = "/input/genericstructure/ShortNameRegexConstraint.arxml";
	}
}
