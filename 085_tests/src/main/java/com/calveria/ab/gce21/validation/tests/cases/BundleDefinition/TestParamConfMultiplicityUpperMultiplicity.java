/*
 * Sets up the upper-multiplicity constraint on ParamConfMultiplicity_21 through TestcaseImpl at
 * ERROR severity, then initializeData lists three paths and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestParamConfMultiplicityUpperMultiplicity extends TestcaseImpl {
	public TestParamConfMultiplicityUpperMultiplicity(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityUpperMultiplicity.autosar21.ecucparameterdef.ParamConfMultiplicity_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Funtion");
		expectedAbsNames.add("/Root/ABC/Con/String");
		// Enum is listed here but not in the lower-multiplicity case, which names Integer where
		// this case names String and Enum.
		expectedAbsNames.add("/Root/ABC/Con/Enum");
		
		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityUpperMultiplicity.arxml";
		
	}
}
