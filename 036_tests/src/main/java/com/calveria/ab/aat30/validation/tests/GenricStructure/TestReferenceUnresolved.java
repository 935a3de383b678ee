/*
 * Configures a TestcaseImpl subclass with a validation script rule for unresolved proxies;
 * initializeData sets two expected element paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.GenricStructure;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestReferenceUnresolved extends TestcaseImpl
{
	public TestReferenceUnresolved() {
		// Unlike the two UUID tests, this rule class sits under validation.scripts rather than
		// constraints.
		super("com.calveria.ab.aat30.validation.scripts.RuleForUnresolvedProxies_30",
				  "Common/Generic Structure", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU");
		expectedAbsNames.add("/Root/ECU3");
		
		inputTestModel = "/input/genericstructure/referenceUnresolved.arxml";
	}
}
