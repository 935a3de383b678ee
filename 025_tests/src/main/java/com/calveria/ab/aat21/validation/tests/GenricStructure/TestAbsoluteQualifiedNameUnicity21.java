/*
 * Sets up the test for the short-name uniqueness constraint, expecting duplicate names from one
 * input model.
 */
package com.calveria.ab.aat21.validation.tests.GenricStructure;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestAbsoluteQualifiedNameUnicity21 extends TestcaseImpl {
	public TestAbsoluteQualifiedNameUnicity21() {
		super("com.calveria.ab.aat21.validation.identifiable.ShortNameUniquenessConstraint_21", "Common/Generic Structure", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Both names are added twice, and an ArrayList keeps duplicates, so the list holds four
		// entries but only two distinct paths.
		expectedAbsNames.add("/Root/ECU23");
		expectedAbsNames.add("/Root/ECU23");
		expectedAbsNames.add("/Root/ECU/ECU");
		expectedAbsNames.add("/Root/ECU/ECU");
	
		inputTestModel = "/input/genericstructure/shortnameUniqueness.arxml";
	};
}
