/*
 * Sets up the multiplicity-consistency constraint on ParamConfMultiplicity_21 through TestcaseImpl
 * at ERROR severity, with two paths and an ARXML input path supplied in initializeData.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestParamConfMultiplicityConsistency extends TestcaseImpl {
	/**
	 * This case, the lower-multiplicity case and the upper-multiplicity case all target
	 * ParamConfMultiplicity_21; they differ only in the rule segment of the identifier and in
	 * their paths.
	 */
	public TestParamConfMultiplicityConsistency(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityConsistency.autosar21.ecucparameterdef.ParamConfMultiplicity_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/String");
		expectedAbsNames.add("/Root/ABC/Con/Integer");
		
		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityConsistency.arxml";
		
	}
}
